/*
 * Game texts in three forms: French, English and a custom text. Each constant's custom text is
 * read from its "message.*" config key once, when the enum first loads. Main.instance must
 * therefore be set before first use, and later edits to those keys are not picked up. give() picks
 * the form by reading "lang" on every call, so a language change applies at once. WIN and BOTH_WIN
 * carry the markers "*-*" and "**" inside the text, and give() returns them unchanged.
 */
package fr.telralor.domination.util;

import fr.telralor.domination.main.Main;

public enum Message {

    JOIN("a rejoint le jeu.", "joined the game.", Main.instance.getConfig().getString("message.join")),
    QUIT("s'est déconnecté.", "quitted the game.", Main.instance.getConfig().getString("message.quit")),
    GAME_NOT_VALID("Aïe! Le jeu à mal était configuré. Arrêt volontaire du jeu.", "Aïe! The game was poorly configured. Voluntary stop.", Main.instance.getConfig().getString("message.gameNotValid")),
    ISNT_NUMBER("Il faut un nombre.", "It takes a number.", Main.instance.getConfig().getString("message.isntNumber")),
    NUMBER_13("Il faut un nombre compris entre 1 et 3.", "It takes a number between 1 and 3.", Main.instance.getConfig().getString("message.number13")),
    SET_TP("Point de téléportation modifié.", "Modified teleportation point.", Main.instance.getConfig().getString("message.setTp")),
    CAN_ADD_BLOCKS("Maintenant, vous pouvez ajoutez des blocks.", "Now, you can add blocks.", Main.instance.getConfig().getString("message.canAddBlocks")),
    CANT_ADD_BLOCKS("Vous ne pouvez plus ajouter de blocs.", "You can't anymore add blocks.", Main.instance.getConfig().getString("message.cantAddBlocks")),
    ALL_BLOCKS_DELETE("Tout les blocs ont été supprimés.", "All blocks was deleted.", Main.instance.getConfig().getString("message.allBlocksDelete")),
    GAME_START("La partie commence!", "The game begins!", Main.instance.getConfig().getString("message.gameStart")),
    BLOCK_ADD("Bloc ajouté.", "Block add.", Main.instance.getConfig().getString("message.blockAdd")),
    BASE_CAP("La base a été capturée par l'équipe", "The base was captured by the", Main.instance.getConfig().getString("message.baseCap")),
    SET_NUMBER("Nombre modifié.", "Number modified.", Main.instance.getConfig().getString("message.setNumber")),
    HAVENT_PERMISSION("Vous n'avez pas les permissions.", "You don't have the permissions.", Main.instance.getConfig().getString("message.haventPermission")),
    NOT_ENOUGH_PLAYERS("Il n'y a pas assez de joueurs.", "There are not enough players.", Main.instance.getConfig().getString("message.notEnoughtPlayers")),
    NUMBER_MODIF("Nombre modifié.", "Number modified.", Main.instance.getConfig().getString("message.numberModif")),
    SELECT_KIT("Kit sélectionné. Vous l'utiliserez à votre prochaine apparition.", "Kit select. You'll use it at your next death.", Main.instance.getConfig().getString("message.selectKit")),
    WIN("L'équipe *-* gagne la partie avec ** points d'avance!", "The *-* team win the game with ** points ahead!", Main.instance.getConfig().getString("message.teamWin")),
    BOTH_WIN("§c§lAïe! §aLes deux équipes sont ex-aequo avec ** points chacune!", "§c§lAïe! §aBoth teams are tied with  ** points each!", Main.instance.getConfig().getString("message.teamBothWin")),
    KILL("est mort.", "is dead.", Main.instance.getConfig().getString("message.kill")),
    /**
     * The prefix is identical in all three forms and has no config key.
     */
    D("§c§l[§3Domination§c§l]", "§c§l[§3Domination§c§l]", "§c§l[§3Domination§c§l]");

    private String frText;
    private String anText;
    /**
     * Null when the constant's config key was missing at load time; give() then returns null for
     * "cu".
     */
    private String cuText;

    Message(String frText, String anText, String cuText) {
        this.frText = frText;
        this.anText = anText;
        this.cuText = cuText;
    }

    /**
     * The comparison ignores case: "FR" gives the French text, "cu" the custom text, and any other
     * value, such as "de", gives English.
     */
    public String give() {
        // The "lang" key must be present, since a null value here throws on equalsIgnoreCase.
        if (Main.instance.getConfig().getString("lang").equalsIgnoreCase("fr")) {
            return frText;
        }else if (Main.instance.getConfig().getString("lang").equalsIgnoreCase("cu")) {
            return cuText;
        }else {
            return anText;
        }
    }
}
