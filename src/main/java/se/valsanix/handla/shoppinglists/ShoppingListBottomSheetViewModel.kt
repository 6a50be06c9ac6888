package se.valsanix.handla.shoppinglists
