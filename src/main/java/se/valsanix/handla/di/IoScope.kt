package se.valsanix.handla.di
