/*
 * Declares an adapter type with no members or behaviour.
 */
package cn.torlanex.bmzf.app.adapter;

public class NearbyListViewAdapter {
}
