/*
 * Shows a swipeable set of detail pages for one activity and its sub-activities, with buttons that
 * open related screens. onCreate reads the search parameters, wires the buttons and the ViewPager,
 * then requests the main activity's detail as JSON. onTaskComplete turns each reply into an
 * Activitat: the main one becomes page 0 at once, and if it lists sub-activities one request goes
 * out per id; those replies are counted, then sorted and appended once all have answered.
 * ViewPagerAdapter builds each page through muestraDatos and rebuilds the dot indicator, while
 * paginaSeleccionada keeps actividadSeleccionada, the municipality label and the side arrows in
 * step with the page shown. onClick pushes other screens onto the parent CustomActivityGroup,
 * passing the current municipality or activity data.
 */
package com.lorrero.munip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorrero.munip.clases.ActivityHelper;
import com.lorrero.munip.clases.ArrayListSerializable;
import com.lorrero.munip.clases.AsyncTaskCompleteListener;
import com.lorrero.munip.clases.DataMapa;
import com.lorrero.munip.clases.DiaMesAny;
import com.lorrero.munip.clases.DownloadJSON;
import com.lorrero.munip.clases.ImageViewDownload;
import com.lorrero.munip.clases.ParametrosBusqueda;
import com.lorrero.munip.clases.Utils;
import com.lorrero.munip.clases.adapters.ImageAdapter;
import com.lorrero.munip.clases.models.Activitat;
import com.lorrero.munip.clases.models.Municipi;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener both for its own downloads, whose results arrive as pairs of task id and
 * JSON text, and for every button click, so onTaskComplete and onClick each dispatch by id.
 */
public class DetalleResultadoActivity extends Activity implements AsyncTaskCompleteListener<Pair<Integer, String>> ,View.OnClickListener{
    ViewPagerAdapter adapter;
    /**
     * Task ids handed to DownloadJSON and returned as Pair.first, which lets onTaskComplete tell
     * the main activity's reply from a sub-activity's.
     */
    private static final int TASK_ACTIVITAT=0;
    private static final int TASK_SUBACTIVITAT=1;

    Button cmdActionTitleLeft;
    Button cmdActionTitleRight;
    ImageView imginfo;
    ImageView imageleft=null;
    ImageView imageright=null;
    TextView txtmunicipio;
    /**
     * Entry of Activitats for the page in view. It is set by the first reply and on every page
     * change, and the map, share, alert and promotions buttons read it.
     */
    Activitat actividadSeleccionada;
    /**
     * Starts as the municipality from the received parameters, then is rebuilt from the selected
     * activity's municipality id and name.
     */
    Municipi municipioSeleccionado=null;
    /**
     * Shared by every page: muestraDatos clears and refills it for the page being built, so it
     * holds only the image URLs of the most recently built page.
     */
    private ArrayList<String> mImages = new ArrayList<String>();

    /**
     * Page list: the main activity at index 0, then the sorted sub-activities. An index here is
     * both the pager position and the tag of the matching dot.
     */
    ArrayList<Activitat> Activitats= new ArrayList<Activitat>();
    /**
     * Sub-activities collected in the order their replies arrive, held back until the last one has
     * answered.
     */
    ArrayList<Activitat> subActivitats= new ArrayList<Activitat>();
    ParametrosBusqueda parametrosRecibidos=null;


    /**
     * Total and answered counts used to spot the last sub-activity reply. Example: ids "12,15,20"
     * start three requests and set the total to 3; the third reply raises the answered count to 3
     * and triggers the merge.
     */
    private int TotalSubactividades=0;
    private int SubactividadesRespondidas=0;

    ImageAdapter imgAdapter= new ImageAdapter(this, mImages);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.initialize(this);
        setContentView(R.layout.activity_detalle_actividad);

        Intent i=getIntent();
        if(i!=null){
            parametrosRecibidos=(ParametrosBusqueda)i.getSerializableExtra("parametrosSeleccionados");
        }

        BindControls();

        loadDetalle();


    }

    /**
     * The activities button only gets the selected background, marking that section as current.
     * The other five section buttons and the map, share and alert buttons all route their clicks
     * to onClick.
     */
    private void BindCommonControls(){

        ImageButton cmdactividades=(ImageButton)findViewById(R.id.cmdresultado_activitats);
        ImageButton cmdonmenjar=(ImageButton)findViewById(R.id.cmdresultado_onmenjar);
        ImageButton cmdondormir=(ImageButton)findViewById(R.id.cmdresultado_ondormir);
        ImageButton cmdquefer=(ImageButton)findViewById(R.id.cmdresultado_quefer);
        ImageButton cmdproductos=(ImageButton)findViewById(R.id.cmdresultado_oncomprar);
        ImageButton cmdpromociones=(ImageButton)findViewById(R.id.cmdresultado_promociones);

        cmdpromociones.setOnClickListener(this);
        cmdactividades.setBackgroundResource(R.drawable.seleccionado_selector);
        cmdonmenjar.setOnClickListener(this);
        cmdondormir.setOnClickListener(this);
        cmdquefer.setOnClickListener(this);
        cmdproductos.setOnClickListener(this);

        ImageButton cmdmapa=(ImageButton)findViewById(R.id.cmdmapa);
        ImageButton cmdcompartir=(ImageButton)findViewById(R.id.cmdcompartir);
        ImageButton cmdalerta=(ImageButton)findViewById(R.id.cmdalerta);

        cmdmapa.setOnClickListener(this);
        cmdcompartir.setOnClickListener(this);
        cmdalerta.setOnClickListener(this);

        // Both arrows start hidden; paginaSeleccionada shows each one only when there is a page on
        // that side. On the 0–255 alpha scale, 100 makes them partly transparent.
        imageleft=(ImageView)findViewById(R.id.imageleft);
        imageleft.setVisibility(View.INVISIBLE);
        imageright=(ImageView)findViewById(R.id.imageright);
        imageright.setVisibility(View.INVISIBLE);
        imageleft.setAlpha(100);
        imageright.setAlpha(100);
    }

    /**
     * The title-bar buttons live in the layout of MainActivity.instance, not this one. The right
     * one is hidden and the left one is shown as a back button, which onClick handles by popping
     * this screen.
     */
    private void BindControls(){
        BindCommonControls();

        cmdActionTitleRight=(Button)MainActivity.instance.findViewById(R.id.titlebar_cmdActionRight);
        cmdActionTitleRight.setVisibility(View.INVISIBLE);

        cmdActionTitleLeft=(Button)MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);
        cmdActionTitleLeft.setVisibility(View.VISIBLE);
        cmdActionTitleLeft.setOnClickListener(this);

        imginfo=(ImageView)findViewById(R.id.detalle_cmdInfoMunicipi);
        imginfo.setOnClickListener(this);

        // The adapter is attached while Activitats is still empty, so the pager shows no pages
        // until the first reply calls notifyDataSetChanged.
        adapter = new ViewPagerAdapter(this);
        ViewPager myPager = (ViewPager) findViewById(R.id.viewPager);
        myPager.setAdapter(adapter);

        // Only page selection matters here. It hands the new position to paginaSeleccionada so the
        // label, dots and arrows follow the swipe.
        myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset,	int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position) {

                paginaSeleccionada(position);
            }
        });
        myPager.setCurrentItem(0);

        // The label first shows the searched municipality's name; once the activity arrives it is
        // replaced with the activity's own municipality.
        txtmunicipio=(TextView)findViewById(R.id.detalle_txtmunicipi);

        if(parametrosRecibidos.municipio!=null){
            txtmunicipio.setText(parametrosRecibidos.municipio.getNom());
            municipioSeleccionado=parametrosRecibidos.municipio;
        }


    }

    /**
     * Runs on each swipe and, with position 0, after each adapter refresh. The page's ScrollView
     * is found by the "PAGINA"+position tag set in instantiateItem and scrolled back to the top;
     * if that page has not been built yet, the lookup gives null and scrolling is skipped.
     */
    private void paginaSeleccionada(int position){
        String tagname="PAGINA"+String.valueOf(position);
        ViewPager myPager = (ViewPager) findViewById(R.id.viewPager);
        ScrollView sc=(ScrollView)myPager.findViewWithTag(tagname);
        if(sc!=null){
            Log.v("SCROLL","CHANGED");
            sc.fullScroll(ScrollView.FOCUS_UP);
            sc.pageScroll(ScrollView.FOCUS_UP);
        }
        // The position must index Activitats. Refreshes call this with 0 only after at least one
        // entry has been added.
        actividadSeleccionada=Activitats.get(position);
        txtmunicipio.setText(actividadSeleccionada.getMunicipi());
        municipioSeleccionado=new Municipi();
        municipioSeleccionado.setId(actividadSeleccionada.getMunicipi_id());
        municipioSeleccionado.setNom(actividadSeleccionada.getMunicipi());;

        // Each dot's tag is its page index, so only the dot whose tag equals the position gets the
        // active drawable and all others are reset.
        LinearLayout pagecontrol= (LinearLayout)DetalleResultadoActivity.this.findViewById(R.id.pagecontrol);
        for(int i=0;i<pagecontrol.getChildCount();i++){
            ImageView iv=(ImageView)pagecontrol.getChildAt(i);
            int tag=(Integer)iv.getTag();
            iv.setImageResource(R.drawable.dot);
            if(tag == position){
                iv.setImageResource(R.drawable.dotactive);
            }
        }

        // Arrows follow the dot count. With three dots, position 0 shows only the right arrow, 1
        // shows both and 2 only the left. A single activity builds no dots, so both arrows stay
        // hidden.
        imageleft.setVisibility(View.INVISIBLE);
        imageright.setVisibility(View.INVISIBLE);
        if(pagecontrol.getChildCount()>0){
            if(position>0){
                imageleft.setVisibility(View.VISIBLE);
            }
            if(position<pagecontrol.getChildCount()-1){
                imageright.setVisibility(View.VISIBLE);
            }
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The id stays empty when no activity was received. Parameters are appended with '&', so they
     * extend the query already in AppMunip.URL_DETALLE; id "57" adds "&id=57&tipo=actividad".
     */
    private void loadDetalle(){
        String id="";
        if(parametrosRecibidos !=null && parametrosRecibidos.activitat!=null ){
            id=parametrosRecibidos.activitat.getId();
        }
        String url=String.format("%s&id=%s&tipo=%s",AppMunip.URL_DETALLE,id,"actividad");
        Log.v("Munip-URL", url);

        // The reply comes back to onTaskComplete tagged TASK_ACTIVITAT.
        DownloadJSON d= new DownloadJSON(MainActivity.instance,TASK_ACTIVITAT,url,this);
        d.execute();
    }

    /**
     * Uses the same endpoint, one request per sub-activity id. The order of replies is not relied
     * on: they are collected and sorted once all have arrived.
     */
    private void loadSubActividad(String idActividad){
        String url=String.format("%s&id=%s&tipo=%s",AppMunip.URL_DETALLE,idActividad,"actividad");
        Log.v("Munip-URL", url);

        DownloadJSON d= new DownloadJSON(MainActivity.instance,TASK_SUBACTIVITAT,url,this);
        d.execute();
    }

    @Override
    public void onTaskComplete(Pair<Integer, String> result) {
        int idTask=result.first;
        String jsonResult=result.second;


        try {

            // The response is a JSON array and only its first element is read. An empty array
            // leaves the result unused for both task kinds, so nothing is added from it.
            JSONArray jsonArray= new JSONArray(jsonResult);
            Activitat activitat= new Activitat();

            if(jsonArray.length()>0){
                JSONObject json= jsonArray.getJSONObject(0);
                // optString turns missing keys into empty strings instead of exceptions, and the
                // localized names, descriptions and place names default to a single space.
                activitat.setId(json.optString("id"));
                activitat.setActive(json.optString("active"));
                activitat.setNom_ca(json.optString("nom_ca", " "));
                activitat.setNom_es(json.optString("nom_es", " "));
                activitat.setNom_en(json.optString("nom_en", " "));
                activitat.setActivitat_tipus_id(json.optString("activitat_tipus_id"));
                activitat.setMunicipi_id(json.optString("municipi_id"));
                // A JSON null comes through optString as the text "null", so replace turns it into
                // an empty string and the page shows an empty date or hour instead of the word.
                activitat.setData_inici(json.optString("data_inici").replace("null", ""));
                activitat.setData_fi(json.optString("data_fi").replace("null", ""));
                activitat.setHorari_inici(json.optString("horari_inici").replace("null", ""));
                activitat.setFoto_1(json.optString("foto_1"));
                activitat.setFoto_2(json.optString("foto_2"));
                activitat.setFoto_3(json.optString("foto_3"));
                activitat.setFoto_4(json.optString("foto_4"));
                activitat.setFoto_5(json.optString("foto_5"));
                activitat.setGeo_ubicacio_lat(json.optString("geo_ubicacio_lat"));
                activitat.setGeo_ubicacio_lng(json.optString("geo_ubicacio_lng"));
                activitat.setGeo_parking_lat(json.optString("geo_parking_lat"));
                activitat.setGeo_parging_lng(json.optString("geo_parging_lng"));
                activitat.setDescripcio_ca(json.optString("descripcio_ca", " "));
                activitat.setDescripcio_es(json.optString("descripcio_es", " "));
                activitat.setDescripcio_en(json.optString("descripcio_en", " "));
                activitat.setGeo_ubicacio_direccio(json.optString("geo_ubicacio_direccio"));
                activitat.setComarca_id(json.optString("comarca_id"));
                activitat.setProvincia_id(json.optString("provincia_id"));
                activitat.setHorari_fi(json.optString("horari_fi").replace("null", ""));
                activitat.setProvincia(json.optString("Provincia", " "));
                activitat.setComarca(json.optString("Comarca", " "));
                activitat.setMunicipi(json.optString("Municipi", " "));
                activitat.setLatitud(json.optString("latitud"));
                activitat.setLongitud(json.optString("longitud"));
                activitat.setFoto(json.optString("foto"));

                activitat.setImagen1(json.optString("imagen1"));
                activitat.setImagen2(json.optString("imagen2"));
                activitat.setImagen3(json.optString("imagen3"));
                activitat.setImagen4(json.optString("imagen4"));
                activitat.setImagen5(json.optString("imagen5"));

                // optInt yields 0 for a missing or non-numeric count, so the stored string is
                // always a plain integer such as "3", and later Integer.valueOf calls can parse
                // it.
                activitat.setNum_sub_activitats(String.valueOf(json.optInt("num_sub_activitats")));
                activitat.setSubactividades(json.optString("subactividades"));
                // subactividades is a comma-separated id list: "12,15,20" gives three ids. An
                // empty list still splits into one empty element, so the count, not this array,
                // decides whether any request goes out.
                String[] subact=activitat.getSubactividades().split(",");


            if(idTask==TASK_ACTIVITAT){
                if(activitat!=null){
                    Activitats.add(activitat);
                }
                // The main activity becomes the selected one, and its municipality replaces the
                // received one for every button that passes a municipality on.
                actividadSeleccionada=activitat;
                municipioSeleccionado=new Municipi();
                municipioSeleccionado.setId(actividadSeleccionada.getMunicipi_id());
                municipioSeleccionado.setNom(actividadSeleccionada.getMunicipi());;

                txtmunicipio.setText(actividadSeleccionada.getMunicipi());

                // num_sub_activitats was stored through optInt, so a missing, empty or non-numeric
                // count reads as 0 here and no sub-activity is fetched.
                int num=Integer.valueOf(activitat.getNum_sub_activitats());
                // Each id starts its own request, and the total is set to the number of ids so the
                // reply counter knows when to stop.
                if(num>0){
                    for(String s:subact){
                        loadSubActividad(s);
                    }
                    TotalSubactividades=subact.length;
                }
                // This refresh creates the first page and rebuilds the dots for the current size
                // of Activitats.
                adapter.notifyDataSetChanged();

            }else{
                // Sub-activity replies are only queued here; they appear as pages after the last
                // one has answered.
                if(activitat != null){
                    subActivitats.add(activitat);
                }
            }

            }



        } catch (JSONException e) {
            e.printStackTrace();
        }
        // once every sub-activity download has answered, even with an empty or bad reply, sort
        // the ones that came and append them to the pages
        if(idTask==TASK_SUBACTIVITAT && ++SubactividadesRespondidas==TotalSubactividades){
            // Sorting happens once over the complete set, and addAll places the result after the
            // main activity, so pages after the first follow the comparator's order.
            Collections.sort(subActivitats, new CustomComparator());
            Activitats.addAll(subActivitats);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Orders sub-activities for display: those with sub-activities of their own come first, then
     * within each group by start date.
     */
    class CustomComparator implements  Comparator<Activitat> {
        @Override
        public int compare(Activitat o1, Activitat o2) {
            int i;
            // An activity that has sub-activities of its own sorts before one that has none.
            if(Integer.valueOf(o1.getNum_sub_activitats())>0 && Integer.valueOf(o2.getNum_sub_activitats())<=0){
                i=-1;
            }else if(Integer.valueOf(o2.getNum_sub_activitats())>0 && Integer.valueOf(o1.getNum_sub_activitats())<=0){
                i=1;
            }else{
                // Two of a kind compare by start date in dd/MM/yyyy form. If either date fails to
                // parse, the pair counts as equal (0) and keeps the order the sort gives it. For
                // example, "03/05/2014" sorts before "10/05/2014".
                SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");
                String strFecha1=o1.getData_inici();
                String strFecha2=o2.getData_inici();
                Date fecha1;
                i=0;
                try {
                    fecha1 = formatoDelTexto.parse(strFecha1);
                    Date fecha2=formatoDelTexto.parse(strFecha2);
                    i=fecha1.compareTo(fecha2);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return  i;

        }
    }
    /**
     * Supplies one page per entry of Activitats and builds each page only when the pager asks for
     * it.
     */
    class ViewPagerAdapter extends PagerAdapter {
        Activity activity;

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            LinearLayout pagecontrol= (LinearLayout)DetalleResultadoActivity.this.findViewById(R.id.pagecontrol);
            // Clearing first keeps repeated refreshes (one after the main reply, one after the
            // sub-activities) from stacking duplicate dots.
            pagecontrol.removeAllViewsInLayout();
            // Dots appear only for two or more pages. Each one is 14×14 pixels, tagged with its
            // index, with dot 0 drawn active to match the reset to page 0.
            if(Activitats.size()>1){
                pagecontrol.setVisibility(View.VISIBLE);
                for(int i=0; i<Activitats.size();i++){
                    ImageView iv=new ImageView(DetalleResultadoActivity.this.getBaseContext());
                    iv.setImageResource(R.drawable.dot);
                    if(i==0){
                        iv.setImageResource(R.drawable.dotactive);
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(14,14);
                    iv.setLayoutParams(layoutParams);
                    iv.setTag(i);
                    iv.setPadding(0,0,4,0);
                    pagecontrol.addView(iv, i);
                }
            }
            paginaSeleccionada(0);
        }

        public ViewPagerAdapter(Activity act) {
            activity = act;
        }

        @Override
        public int getCount() {
            return Activitats.size();
        }

        /**
         * Inflates a fresh page layout for each position and tags it "PAGINA"+position for
         * paginaSeleccionada. It fills the page from that position's activity and adds it to the
         * pager. The returned view is also the key that isViewFromObject compares.
         */
        @Override
        public Object instantiateItem(View collection, int position) {
            ViewGroup view;
            view= (ViewGroup) getLayoutInflater().inflate(R.layout.detalle_actividad, null);

            String tagname="PAGINA"+String.valueOf(position);
            view.setTag(tagname);
            Activitat actividad=Activitats.get(position);
            muestraDatos(actividad,view);
            ( (ViewPager) collection).addView(view, 0);
            return view;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public void destroyItem(View collection, int position, Object object) {
            ( (ViewPager) collection).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((View) object);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    /**
     * Fills one page from an activity. A gallery image is added for each foto field that is not
     * blank, using the matching imagen URL. Example: only foto_1 and foto_3 filled gives two
     * images, from imagen1 and imagen3.
     */
    private void muestraDatos(Activitat activitat,ViewGroup parentView){
        if(activitat !=null){
            LinearLayout g=(LinearLayout)parentView.findViewById(R.id.resultados_gallery);
            mImages.clear();
            if(activitat.getFoto_1().trim().length() > 0){
                mImages.add(activitat.getImagen1());
            }
            if(activitat.getFoto_2().trim().length() > 0){
                mImages.add(activitat.getImagen2());
            }
            if(activitat.getFoto_3().trim().length() > 0){
                mImages.add(activitat.getImagen3());
            }

            if(activitat.getFoto_4().trim().length() > 0){
                mImages.add(activitat.getImagen4());
            }

            if(activitat.getFoto_5().trim().length() > 0){
                mImages.add(activitat.getImagen5());
            }

            // Old gallery children are removed first. Each URL then gets its own
            // ImageViewDownload, which starts downloading as soon as it is created here.
            g.removeAllViewsInLayout();
            g.setGravity(Gravity.CENTER);
            for (String img:mImages){
                ImageViewDownload i=new ImageViewDownload(this);
                i.SetImageUrl(img);
                i.DownloadImage();
                i.setAdjustViewBounds(true);
                i.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
                i.setPadding(5,5,5,5);

                g.addView(i);
            }

            TextView txtnombre=(TextView)parentView.findViewById(R.id.resultado_nombreactividad);
            TextView txtfecha=(TextView)parentView.findViewById(R.id.resultado_fechaactividad);
            TextView txthora=(TextView)parentView.findViewById(R.id.resultado_horaactividad);
            WebView txtdes=(WebView)parentView.findViewById(R.id.resultado_descripcionactividad);

            txtnombre.setText(activitat.getNom());
            // Shows "start - end". Dates emptied during null stripping still leave the separator,
            // as " - ".
            txtfecha.setText(activitat.getData_inici() + " - "+ activitat.getData_fi());
            txthora.setText(activitat.getHorari_inici() + " - "+activitat.getHorari_fi());


            TextView lblhorario= (TextView)parentView.findViewById(R.id.detalle_label2);

            // Hours of "00:00:00" count as unset. The label and text are hidden only when both
            // start and end end up empty. For example, "18:00:00" and "00:00:00" keep them shown
            // with the raw "18:00:00 - 00:00:00".
            String horario=activitat.getHorari_inici().trim().replace("00:00:00", "");
            String horariofin=activitat.getHorari_fi().trim().replace("00:00:00", "");

            lblhorario.setVisibility(View.VISIBLE);
            txthora.setVisibility(View.VISIBLE);
            if( (Utils.ifNullValue(horario,"").length()<=0) && ((Utils.ifNullValue(horariofin,"").length()<=0)) ){
                lblhorario.setVisibility(View.INVISIBLE);
                txthora.setVisibility(View.INVISIBLE);
            }

            // The description is HTML and is rendered in a WebView with no base URL, as UTF-8.
            txtdes.loadDataWithBaseURL(null,activitat.getDescripcio(), "text/html", "utf-8", null);
        }

    }


    @Override
    public void onClick(View v) {

        // The info icon opens the detail screen of the current municipality.
        if(v.getId()== imginfo.getId() ){
            Intent intent = new Intent();
            ParametrosBusqueda parametros=new ParametrosBusqueda();
            parametros.municipio=municipioSeleccionado;
            intent.putExtra("parametrosSeleccionados", parametros);

            intent.setClass(getParent(), DetalleMunicipioActivity.class);
            CustomActivityGroup activityStack = (CustomActivityGroup)getParent() ;
            activityStack.push("DetalleMunicipioActivity", intent);
        }else if(v.getId()== R.id.cmdresultado_activitats){
            Intent intent = new Intent();
            ParametrosBusqueda parametros=new ParametrosBusqueda();
            Calendar c = Calendar.getInstance();
            // Builds today's date from Calendar. Calendar.MONTH is zero-based, so May is passed to
            // DiaMesAny as 4.
            parametros.fecha=new DiaMesAny(c.get(Calendar.DATE),c.get(Calendar.MONTH),c.get(Calendar.YEAR));
            parametros.municipio= municipioSeleccionado;
            intent.putExtra("parametrosSeleccionados", parametros);

            intent.setClass(getParent(), ResultadosActivitatsActivity.class);
            CustomActivityGroup activityStack= (CustomActivityGroup)getParent() ;
            activityStack.push("ResultadosActivitatsActivity", intent);

        }else if(v.getId()== R.id.cmdresultado_onmenjar){
            Intent intent = new Intent();
            ParametrosBusqueda parametros=new ParametrosBusqueda();

            parametros.municipio= municipioSeleccionado;
            intent.putExtra("parametrosSeleccionados", parametros);

            intent.setClass(getParent(), ResultadosOnMenjarActivity.class);
            CustomActivityGroup activityStack= (CustomActivityGroup)getParent() ;
            activityStack.push("ResultadosOnMenjarActivity", intent);

        }else if(v.getId()== R.id.cmdresultado_ondormir){
            Intent intent = new Intent();
            ParametrosBusqueda parametros=new ParametrosBusqueda();
            parametros.municipio= municipioSeleccionado;
            intent.putExtra("parametrosSeleccionados", parametros);

            intent.setClass(getParent(), ResultadosOnDormirActivity.class);
            CustomActivityGroup activityStack= (CustomActivityGroup)getParent() ;
            activityStack.push("ResultadosOnDormirActivity", intent);

        }else if(v.getId()== R.id.cmdresultado_quefer){
            Intent intent = new Intent();
            ParametrosBusqueda parametros=new ParametrosBusqueda();
            parametros.municipio= municipioSeleccionado;
            intent.putExtra("parametrosSeleccionados", parametros);

            intent.setClass(getParent(), ResultadosQueFerActivity.class);
            CustomActivityGroup activityStack= (CustomActivityGroup)getParent() ;
            activityStack.push("ResultadosQueFerActivity", intent);

        }else if(v.getId()== R.id.cmdresultado_oncomprar){
            Intent intent = new Intent();
            ParametrosBusqueda parametros=new ParametrosBusqueda();
            parametros.municipio= municipioSeleccionado;
            intent.putExtra("parametrosSeleccionados", parametros);

            intent.setClass(getParent(), ResultadosOnComprarActivity.class);
            CustomActivityGroup activityStack= (CustomActivityGroup)getParent() ;
            activityStack.push("ResultadosProductoActivity", intent);

        }else if(v.getId()== R.id.cmdmapa){

            // Builds up to two markers, one for the activity and one for parking. Each try block
            // drops its marker when a coordinate string does not parse (an empty string throws
            // NumberFormatException), so the list may hold both, either or none.
            Intent intent= new Intent();

            ArrayListSerializable<DataMapa> parametrosMapa=new  ArrayListSerializable<DataMapa>();

            try{
                DataMapa data=new DataMapa();
                data.longitud=Double.valueOf(actividadSeleccionada.getLongitud());
                data.latitud=Double.valueOf(actividadSeleccionada.getLatitud());
                data.titulo=actividadSeleccionada.getNom();
                data.descripcion=actividadSeleccionada.getGeo_ubicacio_direccio();
                data.imagenId=R.drawable.marker_activitat;
                data.descripcion=actividadSeleccionada.getGeo_ubicacio_direccio();
                // A full address is built only when a street address exists, as "street , town ,
                // province".
                if(actividadSeleccionada.getGeo_ubicacio_direccio().trim().length()>0){
                    data.direccion=actividadSeleccionada.getGeo_ubicacio_direccio() + " , "+actividadSeleccionada.getMunicipi() + " , "+actividadSeleccionada.getProvincia();
                }
                parametrosMapa.add(data);
            }catch(Exception e){
                e.printStackTrace();

            }
            try{
                DataMapa data=new DataMapa();
                data.longitud=Double.valueOf(actividadSeleccionada.getGeo_parging_lng());
                data.latitud=Double.valueOf(actividadSeleccionada.getGeo_parking_lat());
                data.titulo="Parking";
                data.descripcion="";
                data.imagenId=R.drawable.marker_parking;
                data.direccion="";

                parametrosMapa.add(data);
            }catch(Exception e){
                e.printStackTrace();

            }

            intent.putExtra("datamapa", parametrosMapa);
            intent.setClass(getParent(), MapaActivity.class);
            CustomActivityGroup activityStack= (CustomActivityGroup)getParent() ;
            activityStack.push("MapaActivity", intent);

        }else if(v.getId()== R.id.cmdcompartir && actividadSeleccionada!=null){

            // Shares the activity's name as the subject and its description as text, with the HTML
            // turned into styled text by Html.fromHtml.
            String message=actividadSeleccionada.getNom();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, message);

            CharSequence seq=Html.fromHtml(actividadSeleccionada.getDescripcio());
            share.putExtra(Intent.EXTRA_TEXT,  seq);
            String laimagen=actividadSeleccionada.getImagen1().substring(actividadSeleccionada.getImagen1().lastIndexOf('/')+1, actividadSeleccionada.getImagen1().length());
            String filename=Utils.getTemporalFolder(this) + "/"+ laimagen;
            File f= new File(filename);
            if(f.exists()){
                Uri imagenUri = Uri.fromFile(f);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM,  imagenUri);
            }
            startActivity(Intent.createChooser(share, getString(R.string.compartir)) );

        }else if(v.getId()== R.id.cmdalerta && actividadSeleccionada!=null){
            // Both dates must parse as dd/MM/yyyy. If either fails, for example an empty date
            // after null stripping, no agenda entry is created.
            SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");
            Date dateini;
            try {
                dateini = curFormater.parse(actividadSeleccionada.getData_inici());
                Date datefin = curFormater.parse(actividadSeleccionada.getData_fi());

                Utils.createAgenda(this, dateini,datefin,actividadSeleccionada.getNom(),"",actividadSeleccionada.getMunicipi());
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }else if(v.getId()== cmdActionTitleLeft.getId()){
            // The title-bar back button pops this screen from the parent's stack.
            CustomActivityGroup activityStack = (CustomActivityGroup)getParent() ;
            activityStack.pop();

        }else if(v.getId()== R.id.cmdresultado_promociones && actividadSeleccionada!=null){
            // Builds the municipality from the selected activity's own fields, not from
            // municipioSeleccionado.
            Intent intent = new Intent();

            ParametrosBusqueda parametros=new ParametrosBusqueda();
            Municipi dummy=new Municipi();
            dummy.setId(actividadSeleccionada.getMunicipi_id());
            dummy.setNom(actividadSeleccionada.getMunicipi());
            parametros.municipio= dummy;
            intent.putExtra("parametrosSeleccionados", parametros);

            intent.setClass(getParent(), ResultadosPromocionesActivity.class);
            CustomActivityGroup activityStack= (CustomActivityGroup)getParent() ;
            activityStack.push("ResultadosPromocionesActivity", intent);
        }

    }

}
