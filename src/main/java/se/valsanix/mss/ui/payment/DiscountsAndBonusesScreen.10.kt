package se.valsanix.mss.ui.payment
