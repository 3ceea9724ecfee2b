/*
 * Empty base interface; it declares no methods, so extending it adds no obligations.
 */
package com.qualezo.note.view;

public interface IBaseView {
}
