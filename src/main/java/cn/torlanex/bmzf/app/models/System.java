/*
 * Empty class; inside this package the simple name System refers here, not java.lang.System.
 */
package cn.torlanex.bmzf.app.models;

public class System {
}
