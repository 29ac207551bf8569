package com.lorrero.munip;

public final class R {
    public static final class anim {
        public static final int progress_spinner=0x7f040000;
    }
    public static final class array {
        public static final int dias_semana=0x7f090001;
        public static final int dias_semana_abr=0x7f090002;
        public static final int meses=0x7f090000;
    }
    public static final class attr {
        /**  Camera attribute for initial map type 
         <p>May be one of the following constant values.</p>
                           <table>
                           <colgroup align="left" />
                           <colgroup align="left" />
                           <colgroup align="left" />
                           <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
            <tr><td><code>none</code></td><td>0</td><td>No base map tiles.</td></tr>
            <tr><td><code>normal</code></td><td>1</td><td>Basic maps.</td></tr>
            <tr><td><code>satellite</code></td><td>2</td><td>Satellite maps with no labels.</td></tr>
            <tr><td><code>terrain</code></td><td>3</td><td>Terrain maps including topographic data.</td></tr>
            <tr><td><code>hybrid</code></td><td>4</td><td>Satellite maps with a transparent layer of major streets.</td></tr>
            </table>

                         
                         <p>This corresponds to the <code>map_type</code> attribute.</p>
         */
        public static final int mapType=0x7f010000;
        /**  Camera attribute for targeting the initial map view 
         <p>This corresponds to the <code>bearing</code> property on
         a map's camera position.</p>
         */
        public static final int cameraBearing=0x7f010001;
        /**  Camera attribute for targeting the initial map view 
         <p>This corresponds to the <code>target</code> property on
         a map's camera position, and describes the latitude component.</p>
         */
        public static final int cameraTargetLat=0x7f010002;
        /**  Camera attribute for targeting the initial map view 
         <p>This corresponds to the <code>target</code> property on
         a map's camera position, and describes the longitude component.</p>
         */
        public static final int cameraTargetLng=0x7f010003;
        /**  Camera attribute for targeting the initial map view 
         <p>This corresponds to the <code>tilt</code> property on
         a map's camera position.</p>
         */
        public static final int cameraTilt=0x7f010004;
        /**  Camera attribute for targeting the initial map view 
         <p>This corresponds to the <code>zoom</code> property on
         a map's camera position.</p>
         */
        public static final int cameraZoom=0x7f010005;
        /**  Indicates whether or not the compass should be shown 
         <p>This corresponds to the <code>uiCompass</code> property on
         a map's {@link com.google.android.gms.maps.UiSettings}.</p>
         */
        public static final int uiCompass=0x7f010006;
        /**  Indicates whether or not the rotation gesture should be enabled 
         <p>This corresponds to the <code>uiRotateGestures</code> property
         on a map's {@link com.google.android.gms.maps.UiSettings}.</p>
         */
        public static final int uiRotateGestures=0x7f010007;
        /**  Indicates whether or not the scroll gesture should be enabled 
         <p>This corresponds to the <code>uiScrollGestures</code> property
         on a map's {@link com.google.android.gms.maps.UiSettings}.</p>
         */
        public static final int uiScrollGestures=0x7f010008;
        /**  Indicates whether or not the tilt gesture should be enabled 
         <p>This corresponds to the <code>uiTiltGestures</code> property
         on a map's {@link com.google.android.gms.maps.UiSettings}.</p>
         */
        public static final int uiTiltGestures=0x7f010009;
        /**  Indicates whether or not the zoom controls should be shown 
         <p>This corresponds to the <code>uiZoomControls</code> property
         on a map's {@link com.google.android.gms.maps.UiSettings}.</p>
         */
        public static final int uiZoomControls=0x7f01000a;
        /**  Indicates whether or not the zoom gesture should be enabled 
         <p>This corresponds to the <code>uiZoomGestures</code> property
         on a map's {@link com.google.android.gms.maps.UiSettings}.</p>
         */
        public static final int uiZoomGestures=0x7f01000b;
        /**  Turns the map lifecycle to be bound to the view's lifecycle. <p>Normally, map will be destroyed when parent activity is destroyed or 
 when it is detached from View Hierarchy. Enabling this attribute will
 make map lifecycle to respond to changes to the view's lifecycle rather than its parent.
 
         
         <p>This corresponds to the <code>useViewLifecycle</code> property on
         a map view.</p>
         */
        public static final int useViewLifecycle=0x7f01000c;
        /**  Whether this map should be put on top of other views in the window. <p>This property can be used to change the drawing order for {@link SurfaceView}
 because windows containing SurfaceView objects have them below other windows.
 
         
         <p>This corresponds to {@link SurfaceView#setZOrderOnTop(boolean)}.</p>
         */
        public static final int zOrderOnTop=0x7f01000d;
    }
    public static final class color {
        /**  Default Action Bag colors 
         */
        public static final int common_action_bar_splitter=0x7f050009;
        public static final int common_signin_btn_default_background=0x7f050008;
        public static final int common_signin_btn_dark_text_default=0x7f050000;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050001;
        public static final int common_signin_btn_light_text_default=0x7f050004;
        public static final int common_signin_btn_light_text_disabled=0x7f050006;
        public static final int common_signin_btn_light_text_focused=0x7f050007;
        public static final int common_signin_btn_light_text_pressed=0x7f050005;
        public static final int common_signin_btn_text_dark=0x7f05000f;
        public static final int common_signin_btn_text_light=0x7f050010;
        public static final int amarillo_oferta=0x7f05000e;
        public static final int amarillo_seleccion=0x7f05000c;
        public static final int azul_activitat=0x7f05000b;
        public static final int naranja=0x7f05000a;
        public static final int pie_seleccion=0x7f05000d;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int abc=0x7f020000;
        public static final int alerts=0x7f020001;
        public static final int check_selected=0x7f020002;
        public static final int check_unselected=0x7f020003;
        public static final int common_signin_btn_icon_dark=0x7f020004;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020005;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020006;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020007;
        public static final int common_signin_btn_icon_disabled_light=0x7f020008;
        public static final int common_signin_btn_icon_focus_dark=0x7f020009;
        public static final int common_signin_btn_icon_focus_light=0x7f02000a;
        public static final int common_signin_btn_icon_light=0x7f02000b;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000c;
        public static final int common_signin_btn_icon_normal_light=0x7f02000d;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000e;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000f;
        public static final int common_signin_btn_text_dark=0x7f020010;
        public static final int common_signin_btn_text_disabled_dark=0x7f020011;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020012;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020013;
        public static final int common_signin_btn_text_disabled_light=0x7f020014;
        public static final int common_signin_btn_text_focus_dark=0x7f020015;
        public static final int common_signin_btn_text_focus_light=0x7f020016;
        public static final int common_signin_btn_text_light=0x7f020017;
        public static final int common_signin_btn_text_normal_dark=0x7f020018;
        public static final int common_signin_btn_text_normal_light=0x7f020019;
        public static final int common_signin_btn_text_pressed_dark=0x7f02001a;
        public static final int common_signin_btn_text_pressed_light=0x7f02001b;
        public static final int config=0x7f02001c;
        public static final int custom_button_norounded=0x7f02001d;
        public static final int custom_checkbox=0x7f02001e;
        public static final int custom_checkbox_trash=0x7f02001f;
        public static final int custom_day_bar=0x7f020020;
        public static final int custom_find_bar=0x7f020021;
        public static final int custom_find_edittext=0x7f020022;
        public static final int custom_menu_home=0x7f020023;
        public static final int custom_pie_selector=0x7f020024;
        public static final int custom_textbox_selector=0x7f020025;
        public static final int custom_title_background=0x7f020026;
        public static final int custom_title_button=0x7f020027;
        public static final int custom_toast_shape=0x7f020028;
        public static final int dot=0x7f020029;
        public static final int dotactive=0x7f02002a;
        public static final int favorites=0x7f02002b;
        public static final int find=0x7f02002c;
        public static final int flechaleft=0x7f02002d;
        public static final int flecharight=0x7f02002e;
        public static final int fondo=0x7f02002f;
        public static final int home=0x7f020030;
        public static final int ic_action_search=0x7f020031;
        public static final int ic_launcher=0x7f020032;
        public static final int icono_activitats=0x7f020033;
        public static final int icono_activitats_home=0x7f020034;
        public static final int icono_activitats_naranja=0x7f020035;
        public static final int icono_add=0x7f020036;
        public static final int icono_add_home=0x7f020037;
        public static final int icono_alerta=0x7f020038;
        public static final int icono_compartir=0x7f020039;
        public static final int icono_flecha=0x7f02003a;
        public static final int icono_flecha_home=0x7f02003b;
        public static final int icono_idioma=0x7f02003c;
        public static final int icono_info=0x7f02003d;
        public static final int icono_info_blanco=0x7f02003e;
        public static final int icono_legal=0x7f02003f;
        public static final int icono_mapa=0x7f020040;
        public static final int icono_oncomprar=0x7f020041;
        public static final int icono_oncomprar_home=0x7f020042;
        public static final int icono_oncomprar_naranja=0x7f020043;
        public static final int icono_ondormir=0x7f020044;
        public static final int icono_ondormir_home=0x7f020045;
        public static final int icono_ondormir_naranja=0x7f020046;
        public static final int icono_onmenjar=0x7f020047;
        public static final int icono_onmenjar_home=0x7f020048;
        public static final int icono_onmenjar_naranja=0x7f020049;
        public static final int icono_productos=0x7f02004a;
        public static final int icono_productos_home=0x7f02004b;
        public static final int icono_productos_naranja=0x7f02004c;
        public static final int icono_promociones=0x7f02004d;
        public static final int icono_promociones_home=0x7f02004e;
        public static final int icono_promociones_naranja=0x7f02004f;
        public static final int icono_quefer=0x7f020050;
        public static final int icono_quefer_home=0x7f020051;
        public static final int icono_quefer_naranja=0x7f020052;
        public static final int icono_telefono=0x7f020053;
        public static final int image_for_rotation=0x7f020054;
        public static final int imgoferta=0x7f020055;
        public static final int imgofertalista=0x7f020056;
        public static final int list_separator=0x7f020057;
        public static final int logo_home=0x7f020058;
        public static final int lupa=0x7f020059;
        public static final int lupa_buscar=0x7f02005a;
        public static final int marker_activitat=0x7f02005b;
        public static final int marker_ondormir=0x7f02005c;
        public static final int marker_onmenjar=0x7f02005d;
        public static final int marker_parking=0x7f02005e;
        public static final int marker_productos=0x7f02005f;
        public static final int marker_quefer=0x7f020060;
        public static final int munip=0x7f020061;
        public static final int my_progress_indeterminate=0x7f020062;
        public static final int old_marker=0x7f020063;
        public static final int ori_image_for_rotation=0x7f020064;
        public static final int progress_drawable=0x7f020065;
        public static final int promociones=0x7f020066;
        public static final int seekbar=0x7f020067;
        public static final int seleccionado_selector=0x7f020068;
        public static final int selector_gradient=0x7f020069;
        public static final int separador_lupa=0x7f02006a;
        public static final int sombra=0x7f02006b;
        public static final int splash=0x7f02006c;
        public static final int tab_indicator_selector=0x7f02006d;
        public static final int test=0x7f02006e;
        public static final int trash=0x7f02006f;
        public static final int trash_selected=0x7f020070;
    }
    public static final class id {
        public static final int TextView01=0x7f060020;
        public static final int TextView02=0x7f060021;
        public static final int activitat_list_Data=0x7f060011;
        public static final int activitat_list_Horari=0x7f060013;
        public static final int activitat_list_Lloc=0x7f06000f;
        public static final int activitat_list_image=0x7f06000c;
        public static final int activitat_list_labelData=0x7f060010;
        public static final int activitat_list_labelHorari=0x7f060012;
        public static final int activitat_list_labelLloc=0x7f06000e;
        public static final int activitat_list_nomActivitat=0x7f06000d;
        public static final int alerta_cmdcall=0x7f0600f4;
        public static final int alerta_cmdeliminar=0x7f060089;
        public static final int alerta_fecfin=0x7f06008b;
        public static final int alerta_fecini=0x7f06008a;
        public static final int alerta_nombre=0x7f060088;
        public static final int alertas_list=0x7f060016;
        public static final int button1=0x7f06008e;
        public static final int button2=0x7f06008d;
        public static final int cmd_masinfo=0x7f060068;
        public static final int cmd_vale=0x7f060069;
        public static final int cmdalerta=0x7f0600d5;
        public static final int cmdbusca_actividades=0x7f06003e;
        public static final int cmdbusca_establecimientos_producto=0x7f06004b;
        public static final int cmdbuscar=0x7f060023;
        public static final int cmdbuscar_comarca=0x7f06001b;
        public static final int cmdbuscar_fecha=0x7f060019;
        public static final int cmdbuscar_municipi=0x7f06001c;
        public static final int cmdbuscar_provincia=0x7f06001a;
        public static final int cmdbuscar_tipoactividad=0x7f06001d;
        public static final int cmdbuscar_tipococina=0x7f060028;
        public static final int cmdbuscar_tipoestablecimiento=0x7f060025;
        public static final int cmdbuscar_tipooncomprar=0x7f060024;
        public static final int cmdbuscar_tipopromocion=0x7f060026;
        public static final int cmdbuscar_tipoquefer=0x7f060027;
        public static final int cmdcompartir=0x7f0600d4;
        public static final int cmdconfig_volver=0x7f060035;
        public static final int cmdmapa=0x7f0600d3;
        public static final int cmdmapa_ondormir=0x7f06007d;
        public static final int cmdmapa_quemenjar=0x7f060080;
        public static final int cmdmenu_activitats=0x7f060070;
        public static final int cmdmenu_addDato=0x7f060075;
        public static final int cmdmenu_oncomprar=0x7f060074;
        public static final int cmdmenu_ondormir=0x7f060073;
        public static final int cmdmenu_onmenjar=0x7f060072;
        public static final int cmdmenu_quefer=0x7f060071;
        public static final int cmdordenprecio_ondormir=0x7f06007e;
        public static final int cmdordenprecio_quemenjar=0x7f060081;
        public static final int cmdordentipo_ondormir=0x7f06007f;
        public static final int cmdordentipo_quemenjar=0x7f060082;
        public static final int cmdresultado_activitats=0x7f0600af;
        public static final int cmdresultado_oncomprar=0x7f0600b3;
        public static final int cmdresultado_ondormir=0x7f0600b1;
        public static final int cmdresultado_onmenjar=0x7f0600b0;
        public static final int cmdresultado_promociones=0x7f0600b4;
        public static final int cmdresultado_quefer=0x7f0600b2;
        public static final int cmdwebbrowser_volver=0x7f060087;
        public static final int config1=0x7f06002a;
        public static final int config2=0x7f060032;
        public static final int config_WebView=0x7f060033;
        public static final int config_cmdidioma=0x7f06002b;
        public static final int config_cmdlegal=0x7f06002d;
        public static final int config_cmdsuscribir=0x7f060031;
        public static final int config_cmdtelf=0x7f06002c;
        public static final int config_info=0x7f06002e;
        public static final int config_txtmail=0x7f060030;
        public static final int config_volver=0x7f060034;
        public static final int textView1=0x7f06002f;
        public static final int custom_toast_layout=0x7f060099;
        public static final int datePicker1=0x7f06008c;
        public static final int detalle_cmdInfoMunicipi=0x7f0600ae;
        public static final int detalle_des=0x7f060067;
        public static final int detalle_dto=0x7f060062;
        public static final int detalle_gallery=0x7f060043;
        public static final int detalle_img_dto=0x7f060061;
        public static final int detalle_img_promocion=0x7f060044;
        public static final int detalle_label1=0x7f06004c;
        public static final int detalle_label2=0x7f06004e;
        public static final int detalle_label3=0x7f060050;
        public static final int detalle_label4=0x7f060052;
        public static final int detalle_label5=0x7f060054;
        public static final int detalle_label6=0x7f060056;
        public static final int detalle_label7=0x7f060058;
        public static final int detalle_layout0=0x7f0600ab;
        public static final int detalle_layout1=0x7f0600ac;
        public static final int detalle_lblvalidez=0x7f060063;
        public static final int detalle_mainScroll=0x7f06003f;
        public static final int detalle_nombre=0x7f060046;
        public static final int detalle_precio=0x7f060065;
        public static final int detalle_precio_promocion=0x7f060066;
        public static final int detalle_producto=0x7f060041;
        public static final int detalle_txt1=0x7f06004d;
        public static final int detalle_txt2=0x7f06004f;
        public static final int detalle_txt3=0x7f060051;
        public static final int detalle_txt4=0x7f060053;
        public static final int detalle_txt5=0x7f060055;
        public static final int detalle_txt6=0x7f060057;
        public static final int detalle_txt7=0x7f060059;
        public static final int detalle_txtmunicipi=0x7f0600ad;
        public static final int detalle_validez=0x7f060064;
        public static final int detalle_ver_promocion=0x7f060045;
        public static final int dialog_cmdcancel=0x7f060093;
        public static final int dialog_layout_progressBar=0x7f060094;
        public static final int dialog_list_nom=0x7f0600a0;
        public static final int dialog_lista=0x7f060091;
        public static final int dialog_progressBar=0x7f060095;
        public static final int dialog_txtbusca=0x7f060090;
        public static final int dondecomprar_producto=0x7f060048;
        public static final int dondecomprar_producto_list=0x7f06004a;
        public static final int dondeestaproducto_direccion=0x7f0600a3;
        public static final int dondeestaproducto_lbldireccion=0x7f0600a2;
        public static final int dondeestaproducto_lbltelefono=0x7f0600a4;
        public static final int dondeestaproducto_nombreestablecimiento=0x7f0600a1;
        public static final int dondeestaproducto_telefono=0x7f0600a5;
        public static final int favorites_activitats_fechas=0x7f060005;
        public static final int favorites_activitats_fechas_dias=0x7f06000a;
        public static final int favorites_activitats_fechas_meses=0x7f060007;
        public static final int favorites_activitats_list=0x7f06000b;
        public static final int favorites_checkbox=0x7f0600a7;
        public static final int favorites_checkbox_borrar=0x7f0600aa;
        public static final int favorites_list=0x7f06006b;
        public static final int favorites_nom_municipi=0x7f0600a6;
        public static final int favorites_selected=0x7f06006d;
        public static final int favorites_selected_num=0x7f0600a8;
        public static final int favorites_selected_scroll=0x7f06006c;
        public static final int favorites_selected_nom_municipi=0x7f0600a9;
        public static final int hybrid=0x7f060004;
        public static final int icon=0x7f0600d8;
        public static final int image=0x7f0600f1;
        public static final int imageView1=0x7f06006e;
        public static final int imageleft=0x7f060036;
        public static final int imagen_municipio=0x7f06003c;
        public static final int imageright=0x7f060037;
        public static final int imgMunip=0x7f060097;
        public static final int layout1=0x7f06008f;
        public static final int layout2=0x7f060092;
        public static final int layout_datos=0x7f060042;
        public static final int lblalertesmunip=0x7f060014;
        public static final int lblratio=0x7f06001e;
        public static final int line=0x7f060008;
        public static final int line1=0x7f0600ee;
        public static final int line2=0x7f0600f0;
        public static final int mapview=0x7f060076;
        public static final int none=0x7f060000;
        public static final int normal=0x7f060001;
        public static final int ondormir_layout=0x7f0600bc;
        public static final int ondormir_list_image=0x7f0600bb;
        public static final int ondormir_list_lbllugar=0x7f0600c2;
        public static final int ondormir_list_lblprecio=0x7f0600c0;
        public static final int ondormir_list_lbltelefono=0x7f0600be;
        public static final int ondormir_list_lbltipo=0x7f0600c4;
        public static final int ondormir_list_lugar=0x7f0600c3;
        public static final int ondormir_list_nom=0x7f0600bd;
        public static final int ondormir_list_precio=0x7f0600c1;
        public static final int ondormir_list_promocion=0x7f0600c6;
        public static final int ondormir_list_telefono=0x7f0600bf;
        public static final int ondormir_list_tipo=0x7f0600c5;
        public static final int onmenjar_layout=0x7f0600c8;
        public static final int onmenjar_list_especialidad=0x7f0600d1;
        public static final int onmenjar_list_image=0x7f0600c7;
        public static final int onmenjar_list_lblespecialidad=0x7f0600d0;
        public static final int onmenjar_list_lbllugar=0x7f0600ce;
        public static final int onmenjar_list_lblprecio=0x7f0600cc;
        public static final int onmenjar_list_lbltelefono=0x7f0600ca;
        public static final int onmenjar_list_lugar=0x7f0600cf;
        public static final int onmenjar_list_nom=0x7f0600c9;
        public static final int onmenjar_list_precio=0x7f0600cd;
        public static final int onmenjar_list_promocion=0x7f0600d2;
        public static final int onmenjar_list_telefono=0x7f0600cb;
        public static final int pagecontrol=0x7f060039;
        public static final int producto_layout=0x7f0600b6;
        public static final int producto_list_image=0x7f0600b5;
        public static final int producto_list_lbllugar=0x7f0600b8;
        public static final int producto_list_lugar=0x7f0600ba;
        public static final int producto_list_nom=0x7f0600b7;
        public static final int producto_list_promocion=0x7f0600b9;
        public static final int promocion_layout=0x7f0600dc;
        public static final int promocion_list_des=0x7f0600e3;
        public static final int promocion_list_dto=0x7f0600da;
        public static final int promocion_list_image=0x7f0600db;
        public static final int promocion_list_img_dto=0x7f0600d9;
        public static final int promocion_list_lbllugar=0x7f0600df;
        public static final int promocion_list_lblvalidez=0x7f0600e1;
        public static final int promocion_list_lugar=0x7f0600e0;
        public static final int promocion_list_nom=0x7f0600dd;
        public static final int promocion_list_precio=0x7f0600e4;
        public static final int promocion_list_precio_oferta=0x7f0600de;
        public static final int promocion_list_validez=0x7f0600e2;
        public static final int quefer_list_Lugar=0x7f0600ec;
        public static final int quefer_list_Tipo=0x7f0600e8;
        public static final int quefer_list_image=0x7f0600e5;
        public static final int quefer_list_labelLugar=0x7f0600eb;
        public static final int quefer_list_labelPrecio=0x7f0600e9;
        public static final int quefer_list_labelTipo=0x7f0600e7;
        public static final int quefer_list_nomActivitat=0x7f0600e6;
        public static final int quefer_list_precio=0x7f0600ea;
        public static final int quefer_list_promocion=0x7f0600ed;
        public static final int relativeLayout1=0x7f060017;
        public static final int resultado_descripcionactividad=0x7f06009f;
        public static final int resultado_fechaactividad=0x7f06009d;
        public static final int resultado_horaactividad=0x7f06009e;
        public static final int resultado_nombreactividad=0x7f06009c;
        public static final int resultado_opciones=0x7f06003b;
        public static final int resultados_activitats_fechas=0x7f060077;
        public static final int resultados_activitats_fechas_dias=0x7f060079;
        public static final int resultados_activitats_fechas_meses=0x7f060078;
        public static final int resultados_activitats_list=0x7f06007a;
        public static final int resultados_gallery=0x7f06009b;
        public static final int resultados_onmejar_list=0x7f06007c;
        public static final int resultados_producto_list=0x7f06007b;
        public static final int resultados_quefer_list=0x7f060083;
        public static final int satellite=0x7f060002;
        public static final int scroll_dias=0x7f060009;
        public static final int scroll_fechas=0x7f060006;
        public static final int scrollView1=0x7f06006f;
        public static final int seekbar_ratio=0x7f06001f;
        public static final int seekbar_value=0x7f060022;
        public static final int separator1=0x7f060015;
        public static final int separator2=0x7f06005a;
        public static final int separator3=0x7f06005b;
        public static final int separator4=0x7f06005c;
        public static final int separator5=0x7f06005d;
        public static final int separator6=0x7f06005e;
        public static final int separator7=0x7f06005f;
        public static final int separator8=0x7f060060;
        public static final int snippet=0x7f0600d7;
        public static final int sombra=0x7f0600ef;
        public static final int telefono_cmdcall=0x7f0600f6;
        public static final int telefono_nombre=0x7f0600f3;
        public static final int telefono_telefono=0x7f0600f5;
        public static final int telefonos_list=0x7f060084;
        public static final int terrain=0x7f060003;
        public static final int text=0x7f0600f2;
        public static final int textToShow=0x7f06009a;
        public static final int title=0x7f0600d6;
        public static final int titlebar_cmdActionLeft=0x7f060096;
        public static final int titlebar_cmdActionRight=0x7f060098;
        public static final int titulo_busqueda=0x7f060018;
        public static final int titulo_comun=0x7f060038;
        public static final int txtbuscaMunicipi=0x7f06006a;
        public static final int txt_des_municipio=0x7f06003d;
        public static final int txt_des_producto=0x7f060047;
        public static final int txt_des_producto_donde=0x7f060049;
        public static final int viewPager=0x7f06003a;
        public static final int viewSwitcher=0x7f060040;
        public static final int viewSwitcher_config=0x7f060029;
        public static final int webbrowser_container=0x7f060085;
        public static final int webbrowser_volver=0x7f060086;
    }
    public static final class layout {
        public static final int _activity_favorites_visualizacion=0x7f030000;
        public static final int activitat_list_item=0x7f030001;
        public static final int activity_alerts=0x7f030002;
        public static final int activity_buscaactivitats=0x7f030003;
        public static final int activity_buscaoncomprar=0x7f030004;
        public static final int activity_buscaondormir=0x7f030005;
        public static final int activity_buscapromocions=0x7f030006;
        public static final int activity_buscaquefer=0x7f030007;
        public static final int activity_buscaquemenjar=0x7f030008;
        public static final int activity_config=0x7f030009;
        public static final int activity_detalle_actividad=0x7f03000a;
        public static final int activity_detalle_municipio=0x7f03000b;
        public static final int activity_detalle_oncomprar=0x7f03000c;
        public static final int activity_detalle_ondormir=0x7f03000d;
        public static final int activity_detalle_onmenjar=0x7f03000e;
        public static final int activity_detalle_promocion=0x7f03000f;
        public static final int activity_detalle_quefer=0x7f030010;
        public static final int activity_favorites_seleccion=0x7f030011;
        public static final int activity_home=0x7f030012;
        public static final int activity_main=0x7f030013;
        public static final int activity_mapa=0x7f030014;
        public static final int activity_resultados_activitats=0x7f030015;
        public static final int activity_resultados_oncomprar=0x7f030016;
        public static final int activity_resultados_ondormir=0x7f030017;
        public static final int activity_resultados_onmenjar=0x7f030018;
        public static final int activity_resultados_promocion=0x7f030019;
        public static final int activity_resultados_quefer=0x7f03001a;
        public static final int activity_splash=0x7f03001b;
        public static final int activity_telefonos=0x7f03001c;
        public static final int activity_webbrowser=0x7f03001d;
        public static final int alerta_list_item=0x7f03001e;
        public static final int custom_datepicker=0x7f03001f;
        public static final int custom_dialog_list=0x7f030020;
        public static final int custom_titlebar=0x7f030021;
        public static final int custom_toast=0x7f030022;
        public static final int detalle_actividad=0x7f030023;
        public static final int dialog_list_item=0x7f030024;
        public static final int dialog_progress=0x7f030025;
        public static final int dondeencontrarloproducto_list_item=0x7f030026;
        public static final int favorites_list_item=0x7f030027;
        public static final int favorites_selected_item=0x7f030028;
        public static final int informacion_comun=0x7f030029;
        public static final int oncomprar_list_item=0x7f03002a;
        public static final int ondormir_list_item=0x7f03002b;
        public static final int onmenjar_list_item=0x7f03002c;
        public static final int pie_comun=0x7f03002d;
        public static final int popupmap=0x7f03002e;
        public static final int promociones_list_item=0x7f03002f;
        public static final int quefer_list_item=0x7f030030;
        public static final int tab_indicator=0x7f030031;
        public static final int telefono_list_item=0x7f030032;
    }
    public static final class string {
        public static final int aceptar=0x7f070037;
        public static final int alert_title=0x7f070022;
        public static final int alertes=0x7f07004c;
        public static final int app_home_eslogan=0x7f07001b;
        public static final int app_name=0x7f07001a;
        public static final int auth_client_availability_notification_title=0x7f07000f;
        public static final int auth_client_play_services_err_notification_msg=0x7f070010;
        public static final int auth_client_requested_by_msg=0x7f070011;
        public static final int boton_edita=0x7f070021;
        public static final int boton_fet=0x7f070020;
        public static final int buscar=0x7f070024;
        public static final int buscaractividades=0x7f070043;
        public static final int buscarmenu1=0x7f070055;
        public static final int buscarmenu2=0x7f070056;
        public static final int buscarmenu3=0x7f070057;
        public static final int buscarmenu4=0x7f070058;
        public static final int buscarmenu5=0x7f070059;
        public static final int buscarmenu6=0x7f07005a;
        public static final int cancelar=0x7f070038;
        public static final int castellano=0x7f070052;
        public static final int catalan=0x7f070051;
        public static final int cercanos=0x7f070045;
        public static final int common_google_play_services_enable_button=0x7f070006;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_title=0x7f070004;
        public static final int common_google_play_services_install_button=0x7f070003;
        public static final int common_google_play_services_install_text_phone=0x7f070001;
        public static final int common_google_play_services_install_text_tablet=0x7f070002;
        public static final int common_google_play_services_install_title=0x7f070000;
        public static final int common_google_play_services_unknown_issue=0x7f070009;
        public static final int common_google_play_services_unsupported_text=0x7f07000b;
        public static final int common_google_play_services_unsupported_title=0x7f07000a;
        public static final int common_google_play_services_update_button=0x7f07000c;
        public static final int common_google_play_services_update_text=0x7f070008;
        public static final int common_google_play_services_update_title=0x7f070007;
        public static final int common_signin_button_text=0x7f07000d;
        public static final int common_signin_button_text_long=0x7f07000e;
        public static final int compartir=0x7f07004a;
        public static final int conseguirvale=0x7f070066;
        public static final int cuponusado=0x7f070068;
        public static final int descripcion=0x7f070042;
        public static final int direccion=0x7f070041;
        public static final int dondeencontrarlo=0x7f070049;
        public static final int errorNoMunicipisSelected=0x7f070023;
        public static final int errorfaltamunicipio=0x7f07004b;
        public static final int errorvale=0x7f070069;
        public static final int especialidad=0x7f070044;
        public static final int fecha=0x7f070027;
        public static final int flechaleft=0x7f070061;
        public static final int grupos=0x7f070040;
        public static final int horario=0x7f070026;
        public static final int idioma=0x7f070050;
        public static final int imagedescription=0x7f07003b;
        public static final int info=0x7f07004f;
        public static final int ingles=0x7f070053;
        public static final int legal=0x7f07004e;
        public static final int location_client_ulr_inactive_age_under_13=0x7f070012;
        public static final int location_client_ulr_inactive_age_unknown=0x7f070013;
        public static final int location_client_ulr_inactive_unknown_restriction=0x7f070014;
        public static final int lugar=0x7f070025;
        public static final int mailnovalido=0x7f07005e;
        public static final int masinfo=0x7f070065;
        public static final int maxradio=0x7f070039;
        public static final int menu1=0x7f070028;
        public static final int menu2=0x7f070029;
        public static final int menu3=0x7f07002a;
        public static final int menu4=0x7f07002b;
        public static final int menu5=0x7f07002c;
        public static final int menu6=0x7f07002d;
        public static final int menu_settings=0x7f07001c;
        public static final int minradio=0x7f07003a;
        public static final int msgfavoritos=0x7f07005b;
        public static final int msgmail=0x7f07005c;
        public static final int msgnomail=0x7f070067;
        public static final int msgvale1=0x7f07006a;
        public static final int msgvale2=0x7f07006b;
        public static final int ordenprecio=0x7f070046;
        public static final int ordentipo=0x7f070047;
        public static final int precio=0x7f07003f;
        public static final int promocion=0x7f07006c;
        public static final int ratio=0x7f070036;
        public static final int seleccionidioma=0x7f070054;
        public static final int suscribir=0x7f07005d;
        public static final int suscripcionKO=0x7f070060;
        public static final int suscripcionOK=0x7f07005f;
        public static final int tab1=0x7f070015;
        public static final int tab2=0x7f070016;
        public static final int tab3=0x7f070017;
        public static final int tab4=0x7f070018;
        public static final int tab5=0x7f070019;
        public static final int telefono=0x7f07003e;
        public static final int telfinteres=0x7f07004d;
        public static final int textoBusqueda1=0x7f07002e;
        public static final int textoBusqueda2=0x7f07002f;
        public static final int textoBusqueda3=0x7f070030;
        public static final int textoBusqueda4=0x7f070031;
        public static final int textoBusqueda5=0x7f070032;
        public static final int textoBusqueda6=0x7f070033;
        public static final int textoBusqueda7=0x7f070034;
        public static final int textoBusqueda8=0x7f070035;
        public static final int tipo=0x7f070048;
        public static final int title_activity_main=0x7f07001d;
        public static final int title_activity_splash=0x7f07001e;
        public static final int ubicacionactual=0x7f070062;
        public static final int ubicacionnodisponible=0x7f070063;
        public static final int vacaciones=0x7f07003d;
        public static final int validez=0x7f070064;
        public static final int verpromocion=0x7f07006d;
        public static final int volver=0x7f07001f;
        public static final int web=0x7f07003c;
    }
    public static final class style {
        public static final int AppTheme=0x7f0a0001;
        public static final int DialogStyle=0x7f0a0003;
        public static final int ListDivider=0x7f0a0002;
        public static final int WindowTitleBackground=0x7f0a0000;
    }
    public static final class styleable {
        /**  MapView attributes 
     These attributes correspond to the various camera options of
     {@link GoogleMapOptions}
         */
        public static final int[] MapAttrs={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        /**  Camera attribute for initial map type 
         <p>May be one of the following constant values.</p>
                           <table>
                           <colgroup align="left" />
                           <colgroup align="left" />
                           <colgroup align="left" />
                           <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
            <tr><td><code>none</code></td><td>0</td><td>No base map tiles.</td></tr>
            <tr><td><code>normal</code></td><td>1</td><td>Basic maps.</td></tr>
            <tr><td><code>satellite</code></td><td>2</td><td>Satellite maps with no labels.</td></tr>
            <tr><td><code>terrain</code></td><td>3</td><td>Terrain maps including topographic data.</td></tr>
            <tr><td><code>hybrid</code></td><td>4</td><td>Satellite maps with a transparent layer of major streets.</td></tr>
            </table>

                         
                         <p>This corresponds to the <code>map_type</code> attribute.</p>
         */
        public static final int MapAttrs_mapType=0;
        /**  Camera attribute for targeting the initial map view 
         <p>This corresponds to the <code>bearing</code> property on
         a map's camera position.</p>
         */
        public static final int MapAttrs_cameraBearing=1;
        /**  Camera attribute for targeting the initial map view 
         <p>This corresponds to the <code>target</code> property on
         a map's camera position, and describes the latitude component.</p>
         */
        public static final int MapAttrs_cameraTargetLat=2;
        /**  Camera attribute for targeting the initial map view 
         <p>This corresponds to the <code>target</code> property on
         a map's camera position, and describes the longitude component.</p>
         */
        public static final int MapAttrs_cameraTargetLng=3;
        /**  Camera attribute for targeting the initial map view 
         <p>This corresponds to the <code>tilt</code> property on
         a map's camera position.</p>
         */
        public static final int MapAttrs_cameraTilt=4;
        /**  Camera attribute for targeting the initial map view 
         <p>This corresponds to the <code>zoom</code> property on
         a map's camera position.</p>
         */
        public static final int MapAttrs_cameraZoom=5;
        /**  Indicates whether or not the compass should be shown 
         <p>This corresponds to the <code>uiCompass</code> property on
         a map's {@link com.google.android.gms.maps.UiSettings}.</p>
         */
        public static final int MapAttrs_uiCompass=6;
        /**  Indicates whether or not the rotation gesture should be enabled 
         <p>This corresponds to the <code>uiRotateGestures</code> property
         on a map's {@link com.google.android.gms.maps.UiSettings}.</p>
         */
        public static final int MapAttrs_uiRotateGestures=7;
        /**  Indicates whether or not the scroll gesture should be enabled 
         <p>This corresponds to the <code>uiScrollGestures</code> property
         on a map's {@link com.google.android.gms.maps.UiSettings}.</p>
         */
        public static final int MapAttrs_uiScrollGestures=8;
        /**  Indicates whether or not the tilt gesture should be enabled 
         <p>This corresponds to the <code>uiTiltGestures</code> property
         on a map's {@link com.google.android.gms.maps.UiSettings}.</p>
         */
        public static final int MapAttrs_uiTiltGestures=9;
        /**  Indicates whether or not the zoom controls should be shown 
         <p>This corresponds to the <code>uiZoomControls</code> property
         on a map's {@link com.google.android.gms.maps.UiSettings}.</p>
         */
        public static final int MapAttrs_uiZoomControls=10;
        /**  Indicates whether or not the zoom gesture should be enabled 
         <p>This corresponds to the <code>uiZoomGestures</code> property
         on a map's {@link com.google.android.gms.maps.UiSettings}.</p>
         */
        public static final int MapAttrs_uiZoomGestures=11;
        /**  Turns the map lifecycle to be bound to the view's lifecycle. <p>Normally, map will be destroyed when parent activity is destroyed or 
 when it is detached from View Hierarchy. Enabling this attribute will
 make map lifecycle to respond to changes to the view's lifecycle rather than its parent.
 
         
         <p>This corresponds to the <code>useViewLifecycle</code> property on
         a map view.</p>
         */
        public static final int MapAttrs_useViewLifecycle=12;
        /**  Whether this map should be put on top of other views in the window. <p>This property can be used to change the drawing order for {@link SurfaceView}
 because windows containing SurfaceView objects have them below other windows.
 
         
         <p>This corresponds to {@link SurfaceView#setZOrderOnTop(boolean)}.</p>
         */
        public static final int MapAttrs_zOrderOnTop=13;
    };
}
