package com.evtatec.iink.text;

/**
 * Measures text for the engine; the engine calls it back.
 */
public interface IFontMetricsProvider
{
}
