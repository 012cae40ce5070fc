/*
 * An unchecked exception that carries only a message.
 */
package com.valtalia.sky.utils;

public class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(String message) {
        super(message);
    }

}
