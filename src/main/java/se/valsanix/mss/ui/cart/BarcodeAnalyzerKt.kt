package se.valsanix.mss.ui.cart
