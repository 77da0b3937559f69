/*
 * Declares a private int id and a String title, with no constructor or accessors.
 */
package com.ixvadex.putdownphone.entity;

public class MenuBean {

    private int id;
    private String title;

}
