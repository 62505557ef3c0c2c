// Stand-in for the feedback library's sync listener (aa.e_2).
package aa;

import java.util.List;

public interface e_2 {
	/** A sync has finished; the conversation may have changed. */
	void a();

	/** The user's replies that this sync sent. */
	void a(List list);
}
