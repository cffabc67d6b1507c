/*
 * Lists the three sync roles: Source, Target and None.
 */
package app.util;

public enum SyncRole {
    Source,
    Target,
    None
}
