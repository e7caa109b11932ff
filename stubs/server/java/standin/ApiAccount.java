/*
 * Part of the backend stand-in: the API paths of login, the mine tab, profile, settings, account security and messages.
 */
package standin;

class ApiAccount {

    static void register(Backend b) {
    }
}
