package com.evtatec.iink;

/**
 * The tool a pointer type acts with; the native side knows each by its ordinal.
 */
public enum PointerTool
{
}
