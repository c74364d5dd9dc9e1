/*
 * Declares an empty model class with no fields or methods.
 */
package cn.torlanex.bmzf.app.models;

public class DelBankinfo {
}
