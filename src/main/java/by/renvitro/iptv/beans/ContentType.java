/*
 * Lists four content kinds: text, message, image and video.
 */
package by.renvitro.iptv.beans;

public enum ContentType {

    TEXT,
    MESSAGE,
    IMAGE,
    VIDEO,

}
