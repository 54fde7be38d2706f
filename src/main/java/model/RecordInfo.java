/*
 * Holds a text value that stays null until set.
 */
package model;

public final class RecordInfo {
    public String text;
}
