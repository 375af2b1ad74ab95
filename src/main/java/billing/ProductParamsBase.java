/*
 * Empty abstract type used as the marker parameter type of QueryProductParams.
 */
package billing;

public abstract class ProductParamsBase {
}
