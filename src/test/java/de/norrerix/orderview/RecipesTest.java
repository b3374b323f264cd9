/*
 * Checks the recipe screens against the test backend: the recipe list, a recipe's ingredient
 * lines, the list of all ingredients, and the day's ingredient quantities by product and by
 * category. Each test first opens the recipes through the helper, which waits until the fetched
 * lines are stored locally, because the later screens read that local data.
 */
package de.norrerix.orderview;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class RecipesTest extends WithBackend {

    /** Opens the recipes from the drawer and waits until recipes, ingredients and lines are stored. */
    private static RecyclerView recipes(MainActivity activity) throws InterruptedException {
        open(activity, R.id.nav_rezept);
        RezeptZutatDataSource local = new RezeptZutatDataSource(activity);
        // Opening and closing the source inside each check makes every poll read the table anew.
        // The wait ends once recipe 10 has five lines.
        await(() -> {
            local.open();
            int lines = local.getRezeptZutat("10").size();
            local.close();
            return lines == 5;
        });
        return activity.findViewById(R.id.recyclerViewRezept);
    }

    @Test
    public void recipesAreFetchedListedAndShowTheirIngredients() throws Exception {
        MainActivity activity = startApp();
        RecyclerView list = recipes(activity);
        // There are six recipes. A long press on the first opens its detail with five ingredient
        // lines, where ZutatAdapter shows amount and price with two decimals.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Sushi Lachs", cell(list, 0, R.id.textRezeptName));

        longPress(list, 0);
        RezeptDetailActivity detail = next(activity, RezeptDetailActivity.class);
        assertEquals("Rezeptname: Sushi Lachs", text(detail, R.id.textViewName));
        RecyclerView zutaten = detail.findViewById(R.id.zutatView);
        assertEquals(5, zutaten.getAdapter().getItemCount());
        assertEquals("Box", cell(zutaten, 0, R.id.textZutatName));
        assertEquals("1.00", cell(zutaten, 0, R.id.textZutatMenge));
        assertEquals("Stk", cell(zutaten, 0, R.id.textZutatEinheit));
        assertEquals("0.20", cell(zutaten, 0, R.id.textZutatPreis));
        assertEquals("0.08", cell(zutaten, 1, R.id.textZutatMenge));

        // The last recipe, Tagesdessert, has no lines. Its list gets an adapter with zero rows,
        // not a null one.
        longPress(list, 5);
        detail = next(activity, RezeptDetailActivity.class);
        assertEquals("Rezeptname: Tagesdessert", text(detail, R.id.textViewName));
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.zutatView)).getAdapter().getItemCount());
    }

    @Test
    public void ingredientsListsTheStoredIngredients() throws Exception {
        MainActivity activity = startApp();
        recipes(activity);
        open(activity, R.id.nav_zutat);
        RecyclerView list = activity.findViewById(R.id.recyclerViewZutat);
        // Nine ingredients come from the local table that the recipe fetch filled. Reis is listed
        // at 2.40 per kg.
        assertEquals(9, list.getAdapter().getItemCount());
        shadowIdle();
        assertEquals("Reis", cell(list, 0, R.id.textZutatName));
        assertEquals("kg", cell(list, 0, R.id.textZutatEinheit));
        assertEquals("2.40", cell(list, 0, R.id.textZutatPreis));
    }

    @Test
    public void quantitiesSumTheDaysIngredientsByProductOrCategory() throws Exception {
        MainActivity activity = startApp();
        gridOnDecember18(activity, R.id.nav_bestellungen_abend);
        recipes(activity);

        // The product list sums the day's amounts per ingredient and prices them. For Reis, 0.35
        // kg at the 2.40 listed as its price gives 0.84.
        open(activity, R.id.nav_menge_produkt);
        RecyclerView list = activity.findViewById(R.id.recyclerViewMenge);
        assertEquals("Produktliste:", text(activity, R.id.textViewTitleMenge));
        assertEquals(6, list.getAdapter().getItemCount());
        shadowIdle();
        assertEquals("Ente", cell(list, 0, R.id.textMengeName));
        assertEquals("0.25", cell(list, 0, R.id.textMengeAnzahl));
        assertEquals("3.00", cell(list, 0, R.id.textMengePreis));
        assertEquals("Gyoza-Teig", cell(list, 1, R.id.textMengeName));
        assertEquals("12.00", cell(list, 1, R.id.textMengeAnzahl));
        assertEquals("Reis", cell(list, 5, R.id.textMengeName));
        assertEquals("0.35", cell(list, 5, R.id.textMengeAnzahl));
        assertEquals("0.84", cell(list, 5, R.id.textMengePreis));

        // By category only two rows remain, Box and Sojasauce, each with its amount, unit and
        // price.
        open(activity, R.id.nav_menge_kategorie);
        list = activity.findViewById(R.id.recyclerViewMenge);
        assertEquals(2, list.getAdapter().getItemCount());
        shadowIdle();
        assertEquals("Box", cell(list, 0, R.id.textMengeName));
        assertEquals("2.00", cell(list, 0, R.id.textMengeAnzahl));
        assertEquals("Sojasauce", cell(list, 1, R.id.textMengeName));
        assertEquals("3.00", cell(list, 1, R.id.textMengeAnzahl));
        assertEquals("Portion", cell(list, 1, R.id.textMengeEinheit));
        assertEquals("0.15", cell(list, 1, R.id.textMengePreis));

        // On Sunday there are no orders, so after resuming the quantity list has no rows.
        setDay(activity, 2026, 12, 20);
        app.pause().resume();
        shadowIdle();
        assertEquals(0, list.getChildCount());
    }
}
