/*
 * Shows unpaid orders by returning state 1 to the base fragment.
 */
package cn.torlanex.bmzf.app.order;

/**
 * 待付款的订单
 */
public class OrderUnpaidFragment extends OrderBaseFragment {

    @Override
    protected int state() {
        return 1;
    }
}
