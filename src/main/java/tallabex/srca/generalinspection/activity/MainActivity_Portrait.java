/*
 * Adds nothing to MainActivity; LoginActivity opens it on non-tablet devices after login.
 */
package tallabex.srca.generalinspection.activity;

public class MainActivity_Portrait extends MainActivity {
}
