/*
 * Holds a shared product identifier as an interface field, which Java makes public, static and
 * final.
 */
package com.valtalia.sky.utils;

public interface BaseConstants {

    int productId = 301;

}
