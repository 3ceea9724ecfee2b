/*
 * Declares an empty class; it holds no fields or methods.
 */
package com.qualezo.note.manager;

public class OfflineDataManager {
}
