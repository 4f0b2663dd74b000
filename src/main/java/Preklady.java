/**
 * Překlady titulků hlášení podle čísla jazyka (0 česky, 1 anglicky, 2 polsky).
 */

public class Preklady 
{
	public static String preloz_chyba(int jazyk) // Titulek varování, když soubor nejde načíst nebo uložit
	{
		return new String[] {"Chyba","Error","Błąd"}[jazyk];
	}

	public static String preloz_varovani(int jazyk) // Titulek otázky na uložení při zavírání
	{
		return new String[] {"Varování","Warning","Ostrzeżenie"}[jazyk];
	}
}
