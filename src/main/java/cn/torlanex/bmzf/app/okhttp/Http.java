package cn.torlanex.bmzf.app.okhttp;

/**
 * Declares no fields or methods, so an instance carries no data.
 */
public class Http {
}
