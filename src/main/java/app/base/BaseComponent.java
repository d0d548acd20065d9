/*
 * Abstract base that adds no members to Component, so subclasses inherit its behavior unchanged.
 */
package app.base;

import core.Component;

public abstract class BaseComponent extends Component {
}
