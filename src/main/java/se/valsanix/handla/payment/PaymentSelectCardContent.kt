package se.valsanix.handla.payment
