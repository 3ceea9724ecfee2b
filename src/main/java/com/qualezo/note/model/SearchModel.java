package com.qualezo.note.model;

/**
 * The search screen's model; SearchPresenter only creates it.
 */
public class SearchModel extends BaseModel {
}
