package com.qualezo.note.model;

/**
 * Base of the models: each model sends the requests of one screen.
 */
public abstract class BaseModel {
}
