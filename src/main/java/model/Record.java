/*
 * Holds an info object that may be null, as may its text.
 */
package model;

public final class Record {
    public RecordInfo info;
}
