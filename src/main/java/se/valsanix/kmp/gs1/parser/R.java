package se.valsanix.kmp.gs1.parser;

public final class R {
	private R() {
		//Not called
	}
}
