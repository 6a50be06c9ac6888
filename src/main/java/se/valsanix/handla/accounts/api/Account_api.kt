package se.valsanix.handla.accounts.api
