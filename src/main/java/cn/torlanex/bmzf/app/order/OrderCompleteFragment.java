/*
 * Shows completed orders by returning state 3 to the base fragment.
 */
package cn.torlanex.bmzf.app.order;

/**
 * 已完成的订单
 */
public class OrderCompleteFragment extends OrderBaseFragment {

    @Override
    protected int state() {
        return 3;
    }
}
