/*
 * Subclass whose onCreate only calls LoginActivity's, so it behaves the same.
 */
package tallabex.srca.generalinspection.activity;

import android.os.Bundle;

public class LoginActivity_Portrait extends LoginActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
}
