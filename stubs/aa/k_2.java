// Stand-in for the feedback library's user info (aa.k_2): the contact details kept with the feedback.
package aa;

import java.util.Map;

import org.json.JSONObject;

public class k_2 {
	private JSONObject contact = new JSONObject();

	public void a(Map contact) { this.contact = new JSONObject(contact); }

	@Override
	public String toString() { return contact.toString(); }
}
