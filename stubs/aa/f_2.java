// Stand-in for the feedback library's reply from the developer (aa.f_2); none arrive without the feedback server.
package aa;

import java.util.Date;

public class f_2 extends g_2 {
	f_2(String content, Date date) {
		super(content, date, true);
	}
}
