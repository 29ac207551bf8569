/*
 * Creates the nine table repositories of the app from one Context and opens them all against a
 * single shared SqlLiteManager. The constructor only builds the objects. OpenRepositories must run
 * before any repository obtained from the getters is queried or written, since each repository's
 * database stays null until it is opened. Because every repository is opened on the same helper,
 * they share one database connection, and closing any of them closes the helper's database for
 * all.
 */
package com.lorrero.munip.clases.repository;

import android.content.Context;

public class RepositoryManager {
    private Context mContext;
    /**
     * Helper handed to each repository in OpenRepositories, which is what makes them share one
     * connection.
     */
    private SqlLiteManager mdbManager;
    private MunicipiRepository municipiRepository;
    private ComarcaRepository comarcaRepository;
    private ProvinciaRepository provinciaRepository;
    private TipoPromocionRepository tipopromocionRepository;
    private TipoOnComprarRepository tipooncomprarRepository;
    private TipoActividadRepository tipoActividadRepository;
    private TipoQueHacerRepository tipoQueHacerRepository;
    private TipoCocinaRepository tipoCocinaRepository;
    private TipoEstablecimientoRepository tipoEstablecimientoRepository;

    /**
     * Only constructs the repositories; the database file is not touched until OpenRepositories.
     */
    public RepositoryManager(Context context, SqlLiteManager dbManager) {
        mContext = context;
        mdbManager = dbManager;
        tipoQueHacerRepository = new TipoQueHacerRepository(mContext);
        tipoCocinaRepository = new TipoCocinaRepository(mContext);
        tipoEstablecimientoRepository = new TipoEstablecimientoRepository(mContext);
        tipoActividadRepository = new TipoActividadRepository(mContext);
        municipiRepository = new MunicipiRepository(mContext);
        comarcaRepository = new ComarcaRepository(mContext);
        provinciaRepository = new ProvinciaRepository(mContext);
        tipopromocionRepository = new TipoPromocionRepository(mContext);
        tipooncomprarRepository = new TipoOnComprarRepository(mContext);

    }

    /**
     * Each open call asks the same helper for its writable database; the first call creates or
     * upgrades the file, and the rest reuse the already open database.
     */
    public void OpenRepositories(){
        tipoQueHacerRepository.open(mdbManager);
        tipoCocinaRepository.open(mdbManager);
        tipoEstablecimientoRepository.open(mdbManager);
        tipoActividadRepository.open(mdbManager);
        municipiRepository.open(mdbManager);
        comarcaRepository.open(mdbManager);
        provinciaRepository.open(mdbManager);
        tipopromocionRepository.open(mdbManager);
        tipooncomprarRepository.open(mdbManager);
    }

    /**
     * Returns the same instance on each call; it is usable only after OpenRepositories.
     */
    public TipoPromocionRepository getTipoPromocionRepository() {
        return tipopromocionRepository;
    }

    public TipoQueHacerRepository getTipoQueHacerRepository() {
        return tipoQueHacerRepository;
    }

    public TipoCocinaRepository getTipoCocinaRepository() {
        return tipoCocinaRepository;
    }

    public TipoEstablecimientoRepository getTipoEstablecimientoRepository() {
        return tipoEstablecimientoRepository;
    }

    public TipoActividadRepository getTipoActividadRepository() {
        return tipoActividadRepository;
    }

    public MunicipiRepository getMunicipiRepository() {
        return municipiRepository;
    }

    public ComarcaRepository getComarcaRepository() {
        return comarcaRepository;
    }

    public ProvinciaRepository getProvinciaRepository() {
        return provinciaRepository;
    }

    public TipoOnComprarRepository getTipooncomprarRepository() {
        return tipooncomprarRepository;
    }
}
