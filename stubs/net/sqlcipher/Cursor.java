/*
 * Stand-in for SQLCipher's Cursor (SQLCipher's native library has no build for this host; see
 * database/SQLiteDatabase).
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
