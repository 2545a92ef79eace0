/*
 * A product: a channel bean plus id, price and sales count, all kept as strings.
 */
package tsou.lib.bean;

public class ImageListBean extends ChannelBean {

	private String iid, price2, numsale;

	public String getIid() {
		return iid;
	}

	public String getPrice2() {
		return price2;
	}

	public String getNumsale() {
		return numsale;
	}
}
