/*
 * Adds nothing to ForgetPasswordActivity; LoginActivity starts it on non-tablet devices.
 */
package tallabex.srca.generalinspection.activity;

public class ForgetPasswordActivity_Portrait extends ForgetPasswordActivity {
}
