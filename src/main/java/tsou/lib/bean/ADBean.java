/*
 * A banner ad. It has the channel fields, so Gson fills chid, title and logo.
 */
package tsou.lib.bean;

public class ADBean extends ChannelBean {
}
