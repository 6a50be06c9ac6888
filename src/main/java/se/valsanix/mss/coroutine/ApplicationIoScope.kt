package se.valsanix.mss.coroutine
