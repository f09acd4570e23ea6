/*
 * Declares no methods, so implementing it only marks a type.
 */
package app.callback;

public interface VisitHolder
{

}
