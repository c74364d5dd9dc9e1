package com.solrovel.longshlibrary;

public final class R {
    public static final class attr {
        /**
		 *自定义属性
		 * 选项卡指示器颜色
		 */
        public static final int pstsIndicatorColor = 0x7f0101fc;
        /**
		 *选项卡下划线颜色
		 */
        public static final int pstsUnderlineColor = 0x7f0101fd;
        /**
		 *选项卡之间的分隔线颜色。这仅在截面未密封时使用
		 */
        public static final int pstsDividerColor = 0x7f0101fe;
        /**
		 *选项卡指示器高度
		 */
        public static final int pstsIndicatorHeight = 0x7f0101ff;
        /**
		 *底线高度
		 */
        public static final int pstsUnderlineHeight = 0x7f010200;
        /**
		 *选项卡分隔线上下的填充
		 */
        public static final int pstsDividerPadding = 0x7f010201;
        /**
		 *选项卡之间的左/右填充
		 */
        public static final int pstsTabPaddingLeftRight = 0x7f010202;
        /**
		 *所选项目之前有多少项目是第一个/最后一个选项卡
		 */
        public static final int pstsScrollOffset = 0x7f010203;
        /**
		 *当前页面中未选择的选项卡的背景。在Theme属性的帮助下使用属性
		 */
        public static final int pstsTabBackground = 0x7f010204;
        /**
		 *如果启用此属性，则选项卡小部件将分配给所有可用空间。
		 *非常有用的平板电脑，不要推荐它的手机。
		 */
        public static final int pstsShouldExpand = 0x7f010205;
        /**
		 *选项卡标题文本所有大写，忽略了清单属性。
		 */
        public static final int pstsTextAllCaps = 0x7f010206;
    }
    public static final class drawable {
        public static final int background_tab = 0x7f02005b;
        public static final int ic_dot = 0x7f020073;
    }
    public static final class id {
        public static final int rl_view = 0x7f120137;
        public static final int iv_msg = 0x7f120138;
        public static final int tv_content = 0x7f12012a;
    }
    public static final class layout {
        public static final int layout_tv = 0x7f040046;
    }
    public static final class string {
        public static final int app_name = 0x7f0a0057;
    }
    public static final class styleable {
        /**
		 *Attributes that can be used with a PagerSlidingTabStrip.
		
		 <p>Includes the following attributes:</p>
		
		 <table>
		 <colgroup align="left" />
		 <colgroup align="left" />
		 <tr><th>Attribute</th><th>Description</th></tr>
		 <tr><td><code>{@link #PagerSlidingTabStrip_pstsDividerColor com.solrovel.longshlibrary:pstsDividerColor}</code></td><td>选项卡之间的分隔线颜色。这仅在截面未密封时使用</td></tr>
		 <tr><td><code>{@link #PagerSlidingTabStrip_pstsDividerPadding com.solrovel.longshlibrary:pstsDividerPadding}</code></td><td>选项卡分隔线上下的填充</td></tr>
		 <tr><td><code>{@link #PagerSlidingTabStrip_pstsIndicatorColor com.solrovel.longshlibrary:pstsIndicatorColor}</code></td><td>自定义属性
		 选项卡指示器颜色</td></tr>
		 <tr><td><code>{@link #PagerSlidingTabStrip_pstsIndicatorHeight com.solrovel.longshlibrary:pstsIndicatorHeight}</code></td><td>选项卡指示器高度</td></tr>
		 <tr><td><code>{@link #PagerSlidingTabStrip_pstsScrollOffset com.solrovel.longshlibrary:pstsScrollOffset}</code></td><td>所选项目之前有多少项目是第一个/最后一个选项卡</td></tr>
		 <tr><td><code>{@link #PagerSlidingTabStrip_pstsShouldExpand com.solrovel.longshlibrary:pstsShouldExpand}</code></td><td>如果启用此属性，则选项卡小部件将分配给所有可用空间。
		 非常有用的平板电脑，不要推荐它的手机。</td></tr>
		 <tr><td><code>{@link #PagerSlidingTabStrip_pstsTabBackground com.solrovel.longshlibrary:pstsTabBackground}</code></td><td>当前页面中未选择的选项卡的背景。在Theme属性的帮助下使用属性</td></tr>
		 <tr><td><code>{@link #PagerSlidingTabStrip_pstsTabPaddingLeftRight com.solrovel.longshlibrary:pstsTabPaddingLeftRight}</code></td><td>选项卡之间的左/右填充</td></tr>
		 <tr><td><code>{@link #PagerSlidingTabStrip_pstsTextAllCaps com.solrovel.longshlibrary:pstsTextAllCaps}</code></td><td>选项卡标题文本所有大写，忽略了清单属性。</td></tr>
		 <tr><td><code>{@link #PagerSlidingTabStrip_pstsUnderlineColor com.solrovel.longshlibrary:pstsUnderlineColor}</code></td><td>选项卡下划线颜色</td></tr>
		 <tr><td><code>{@link #PagerSlidingTabStrip_pstsUnderlineHeight com.solrovel.longshlibrary:pstsUnderlineHeight}</code></td><td>底线高度</td></tr>
		 </table>
		 
         @see #PagerSlidingTabStrip_pstsDividerColor
         @see #PagerSlidingTabStrip_pstsDividerPadding
         @see #PagerSlidingTabStrip_pstsIndicatorColor
         @see #PagerSlidingTabStrip_pstsIndicatorHeight
         @see #PagerSlidingTabStrip_pstsScrollOffset
         @see #PagerSlidingTabStrip_pstsShouldExpand
         @see #PagerSlidingTabStrip_pstsTabBackground
         @see #PagerSlidingTabStrip_pstsTabPaddingLeftRight
         @see #PagerSlidingTabStrip_pstsTextAllCaps
         @see #PagerSlidingTabStrip_pstsUnderlineColor
         @see #PagerSlidingTabStrip_pstsUnderlineHeight
         */
        public static final int[] PagerSlidingTabStrip = {
            0x7f0101fc, 0x7f0101fd, 0x7f0101fe, 0x7f0101ff,
            0x7f010200, 0x7f010201, 0x7f010202, 0x7f010203,
            0x7f010204, 0x7f010205, 0x7f010206
        };
        /**
          <p>Attribute used to set the <code>{@link #PagerSlidingTabStrip pstsDividerColor}</code>
          attribute to the <code>PagerSlidingTabStrip</code> component.
		  
          May be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>",
          or "<code>#<i>aarrggbb</i></code>".
          
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
          "<code>#<i>aarrggbb</i></code>".
          @attr name com.solrovel.longshlibrary:pstsDividerColor
           @see #PagerSlidingTabStrip
         */
        public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
        /**
          <p>Attribute used to set the <code>{@link #PagerSlidingTabStrip pstsDividerPadding}</code>
          attribute to the <code>PagerSlidingTabStrip</code> component.</p>
          @attr name com.solrovel.longshlibrary:pstsDividerPadding
           @see #PagerSlidingTabStrip
         */
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
        /**
          <p>Attribute used to set the <code>{@link #PagerSlidingTabStrip pstsIndicatorColor}</code>
          attribute to the <code>PagerSlidingTabStrip</code> component.
		  
          May be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>",
          or "<code>#<i>aarrggbb</i></code>".
          
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
          "<code>#<i>aarrggbb</i></code>".
          @attr name com.solrovel.longshlibrary:pstsIndicatorColor
           @see #PagerSlidingTabStrip
         */
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
        /**
          <p>Attribute used to set the <code>{@link #PagerSlidingTabStrip pstsIndicatorHeight}</code>
          attribute to the <code>PagerSlidingTabStrip</code> component.</p>
          @attr name com.solrovel.longshlibrary:pstsIndicatorHeight
           @see #PagerSlidingTabStrip
         */
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        /**
          <p>Attribute used to set the <code>{@link #PagerSlidingTabStrip pstsScrollOffset}</code>
          attribute to the <code>PagerSlidingTabStrip</code> component.</p>
          @attr name com.solrovel.longshlibrary:pstsScrollOffset
           @see #PagerSlidingTabStrip
         */
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
        /**
          <p>Attribute used to set the <code>{@link #PagerSlidingTabStrip pstsShouldExpand}</code>
          attribute to the <code>PagerSlidingTabStrip</code> component.</p>
          @attr name com.solrovel.longshlibrary:pstsShouldExpand
           @see #PagerSlidingTabStrip
         */
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
        /**
          <p>Attribute used to set the <code>{@link #PagerSlidingTabStrip pstsTabBackground}</code>
          attribute to the <code>PagerSlidingTabStrip</code> component.</p>
          @attr name com.solrovel.longshlibrary:pstsTabBackground
           @see #PagerSlidingTabStrip
         */
        public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
        /**
          <p>Attribute used to set the <code>{@link #PagerSlidingTabStrip pstsTabPaddingLeftRight}</code>
          attribute to the <code>PagerSlidingTabStrip</code> component.</p>
          @attr name com.solrovel.longshlibrary:pstsTabPaddingLeftRight
           @see #PagerSlidingTabStrip
         */
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
        /**
          <p>Attribute used to set the <code>{@link #PagerSlidingTabStrip pstsTextAllCaps}</code>
          attribute to the <code>PagerSlidingTabStrip</code> component.</p>
          @attr name com.solrovel.longshlibrary:pstsTextAllCaps
           @see #PagerSlidingTabStrip
         */
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
        /**
          <p>Attribute used to set the <code>{@link #PagerSlidingTabStrip pstsUnderlineColor}</code>
          attribute to the <code>PagerSlidingTabStrip</code> component.
		  
          May be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>",
          or "<code>#<i>aarrggbb</i></code>".
          
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
          "<code>#<i>aarrggbb</i></code>".
          @attr name com.solrovel.longshlibrary:pstsUnderlineColor
           @see #PagerSlidingTabStrip
         */
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
        /**
          <p>Attribute used to set the <code>{@link #PagerSlidingTabStrip pstsUnderlineHeight}</code>
          attribute to the <code>PagerSlidingTabStrip</code> component.</p>
          @attr name com.solrovel.longshlibrary:pstsUnderlineHeight
           @see #PagerSlidingTabStrip
         */
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    }
}
