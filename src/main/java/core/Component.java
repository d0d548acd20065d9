package core;

import kotlin.Unit;

/**
 * Base class of app.base.BaseComponent, from a library the first commit does not name; nothing
 * calls a member of it.
 */
public abstract class Component {
}
