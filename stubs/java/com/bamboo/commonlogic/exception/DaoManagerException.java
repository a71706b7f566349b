/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.commonlogic.exception;

public class DaoManagerException extends Exception {

    private static final long serialVersionUID = 1L;

    public DaoManagerException(String message) {
        super(message);
    }

    public DaoManagerException(String message, Throwable cause) {
        super(message, cause);
    }
}
