package se.valsanix.handla.shoppinglists.adapter
