/*
 * Shows all orders; state 0 asks the base fragment for every state.
 */
package cn.torlanex.bmzf.app.order;

/**
 * 全部订单
 */
public class OrderListFragment extends OrderBaseFragment {

    @Override
    protected int state() {
        return 0;
    }
}
