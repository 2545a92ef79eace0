/*
 * Common base that makes every bean Serializable, so beans can travel as Intent extras.
 */
package tsou.lib.base;

import java.io.Serializable;

public class TsouBean implements Serializable {
}
