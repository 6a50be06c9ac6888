package se.valsanix.handla;

/**
 * The data-binding variable ids under the app package that the handla bindings read (BR._all).
 * They are the same ids as se.valsanix.mss.BR, which holds the whole list, so this class only
 * inherits them.
 */
public class BR extends se.valsanix.mss.BR {
}
