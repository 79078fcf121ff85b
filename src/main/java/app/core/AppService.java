/*
 * Declares an empty subclass that adds no members to BaseService.
 */
package app.core;

public class AppService extends BaseService {
}
