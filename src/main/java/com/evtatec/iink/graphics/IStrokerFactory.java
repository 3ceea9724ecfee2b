package com.evtatec.iink.graphics;

/**
 * Makes the strokers a renderer registers; the engine calls it back.
 */
public interface IStrokerFactory
{
}
